// Stand-in for the bank's open API gateway: a loopback HTTP server over an in-memory ledger of the
// accounts and rows in stubs/wzb.properties and the rows of the payments it carries out.
package bank;

import com.alibaba.fastjson.JSONObject;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.*;

import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.wzb.opa.util.SMHelper;
import kd.ebg.aqap.banks.wzb.opa.util.sm2.SM2Util;
import lombok.SneakyThrows;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

public class BankServer {
    static final Properties CONF = new Properties();
    static final Map<String, BigDecimal> BALANCES = new HashMap<>();
    static final List<JSONObject> ROWS = new ArrayList<>();
    /** The answer of each transfer by its serial, and of each batch by the batch serial. */
    static final Map<String, JSONObject> RESULTS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        CONF.load(Files.newBufferedReader(Paths.get("stubs/wzb.properties")));
        CONF.stringPropertyNames().stream().filter(k -> k.startsWith("account."))
                .forEach(k -> BALANCES.put(k.substring(8), new BigDecimal(CONF.getProperty(k).split(",")[1])));
        for (int i = 1; CONF.containsKey("row." + i); i++) {
            String[] v = CONF.getProperty("row." + i).split(",");
            addRow(v[0], v[1], v[2], new BigDecimal(v[3]), v[4], v[5], v[6], v[7]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(CONF.getProperty("exchangePort"))), 0);
        server.createContext(CONF.getProperty("exchangeUri"), BankServer::handle);
        server.start();
    }

    /** Books a row and moves the account's balance: dcFlag 1 debits, 2 credits. */
    public static synchronized void addRow(String acct, String stamp, String dcFlag, BigDecimal amount, String opp, String oppName, String oppBank, String absInfo) {
        BALANCES.put(acct, balance(acct).add("1".equals(dcFlag) ? amount.negate() : amount));
        JSONObject row = new JSONObject();
        row.put("acct", acct);
        row.put("stamp", stamp);
        row.put("transDate", stamp.substring(0, 8));
        row.put("transTime", stamp.substring(8));
        row.put("dcFlag", dcFlag);
        row.put("transAmt", String.format("%,.2f", amount));
        row.put("rcvAcctNo", opp);
        row.put("rcvAcctName", oppName);
        row.put("rcvSysName", oppBank);
        row.put("absInfo", absInfo);
        row.put("transSeqno", String.format("%012d", ROWS.size() + 1));
        row.put("payAcctBal", String.format("%,.2f", BALANCES.get(acct)));
        ROWS.add(row);
    }

    @SneakyThrows
    static void handle(HttpExchange exchange) {
        String key = CONF.getProperty("sm_key"), iv = CONF.getProperty("sm_vi"), path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        try {
            JSONObject msg = JSONObject.parseObject(new String(ByteStreams.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8));
            if (!CONF.getProperty("appId").equals(msg.getString("appId")) || !verify(msg.getString("data"), msg.getString("sign"), CONF.getProperty("public_key"))) {
                throw new IllegalStateException("E0001 unknown appId or bad signature");
            }
            answer.put("data", serve(path.substring(path.lastIndexOf('/') + 1), JSONObject.parseObject(SMHelper.decrypt(msg.getString("data"), key, iv)), answer));
            answer.put("code", "000000");
        } catch (Exception e) {
            String[] failure = (e instanceof IllegalStateException ? e.getMessage() : "E9999 " + e).split(" ", 2);
            answer.put("code", failure[0]);
            answer.put("message", failure[1]);
        }
        byte[] out = SMHelper.encrypt(answer.toJSONString(), key, iv).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Gives the data of an API's answer from the ledger, and totalNum on the answer for details. */
    static synchronized JSONObject serve(String biz, JSONObject body, JSONObject answer) {
        String acct = body.getString("payAcctNo"), serial = body.getString(biz.contains("batch") ? "batchSeqno" : "transSeqno");
        JSONObject data = new JSONObject();
        switch (biz) {
            case "queryhourdetails":
                balance(acct);
                List<JSONObject> rows = ROWS.stream().filter(r -> r.getString("acct").equals(acct) && r.getString("stamp").compareTo(body.getString("startDate")) >= 0
                        && r.getString("stamp").compareTo(body.getString("endDate")) <= 0).collect(Collectors.toList());
                int size = body.getIntValue("pageSize"), from = Math.min((body.getIntValue("pageNum") - 1) * size, rows.size());
                data.put("transList", rows.subList(from, Math.min(from + size, rows.size())));
                answer.put("totalNum", rows.size());
                return data;
            case "querybalance":
                data.put("payAcctBal", balance(acct));
                data.put("avlBal", balance(acct));
                return data;
            case "transfer":
                return transfer(body);
            case "batchtransfer":
                data.put("transList", body.getJSONArray("transList").stream().map(t -> transfer((JSONObject) t)).collect(Collectors.toList()));
                RESULTS.put(serial, data);
                return data;
            case "querytransfer":
            case "querybatchtransfer":
                if (!RESULTS.containsKey(serial)) {
                    throw new IllegalStateException("E2001 unknown serial " + serial);
                }
                return RESULTS.get(serial);
            default:
                throw new IllegalStateException("E0404 unknown api " + biz);
        }
    }

    /** Carries out a transfer that the payer's balance covers, else fails it and moves nothing. */
    static JSONObject transfer(JSONObject transfer) {
        String payer = transfer.getString("payAcctNo"), payee = transfer.getString("rcvAcctNo"), absInfo = transfer.getString("absInfo");
        BigDecimal amount = transfer.getBigDecimal("transAmt");
        boolean covered = balance(payer).compareTo(amount) >= 0;
        if (covered) {
            String stamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            addRow(payer, stamp, "1", amount, payee, transfer.getString("rcvAcctName"), transfer.getString("rcvSysName"), absInfo);
            if (BALANCES.containsKey(payee)) {
                addRow(payee, stamp, "2", amount, payer, CONF.getProperty("account." + payer).split(",")[0], "WZB", absInfo);
            }
        }
        JSONObject result = new JSONObject();
        result.put("transSeqno", transfer.getString("transSeqno"));
        result.put("transStatus", covered ? "S" : "F");
        result.put("transMsg", covered ? "success" : "insufficient balance");
        RESULTS.put(transfer.getString("transSeqno"), result);
        return result;
    }

    static BigDecimal balance(String acct) {
        if (!BALANCES.containsKey(acct)) {
            throw new IllegalStateException("E1001 unknown account " + acct);
        }
        return BALANCES.get(acct);
    }

    public static boolean verify(String data, String sign, String publicKey) {
        SM2Signer signer = new SM2Signer();
        signer.init(false, new ECPublicKeyParameters(SM2Util.DOMAIN.getCurve().decodePoint(Hex.decode(publicKey)), SM2Util.DOMAIN));
        signer.update(data.getBytes(StandardCharsets.UTF_8), 0, data.getBytes(StandardCharsets.UTF_8).length);
        return signer.verifySignature(Hex.decode(sign));
    }
}
