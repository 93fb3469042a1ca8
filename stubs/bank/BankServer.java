// Stand-in for the bank's open API gateway: loopback HTTP over an in-memory ledger.
package bank;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.*;

import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.wzb.opa.util.SMHelper;
import kd.ebg.aqap.banks.wzb.opa.util.sm2.SM2Util;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

public class BankServer {
    static final Properties CONF = new Properties();
    static final Map<String, BigDecimal> BALANCES = new HashMap<>();
    static final List<JSONObject> ROWS = new ArrayList<>();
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

    public static synchronized void addRow(String acct, String stamp, String dcFlag, BigDecimal amount, String opp, String oppName, String oppBank, String absInfo) {
        BALANCES.put(acct, balance(acct).add("1".equals(dcFlag) ? amount.negate() : amount));
        ROWS.add(new JSONObject().fluentPut("acct", acct).fluentPut("stamp", stamp).fluentPut("transDate", stamp.substring(0, 8))
                .fluentPut("transTime", stamp.substring(8)).fluentPut("dcFlag", dcFlag).fluentPut("transAmt", String.format("%,.2f", amount))
                .fluentPut("rcvAcctNo", opp).fluentPut("rcvAcctName", oppName).fluentPut("rcvSysName", oppBank).fluentPut("absInfo", absInfo)
                .fluentPut("transSeqno", String.format("%012d", ROWS.size() + 1)).fluentPut("payAcctBal", String.format("%,.2f", BALANCES.get(acct))));
    }

    @lombok.SneakyThrows
    static void handle(HttpExchange exchange) {
        String key = CONF.getProperty("sm_key"), iv = CONF.getProperty("sm_vi"), path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject().fluentPut("code", "000000");
        try {
            JSONObject msg = JSONObject.parseObject(exchange.getRequestBody(), JSONObject.class);
            if (!CONF.getProperty("appId").equals(msg.getString("appId")) || !verify(msg.getString("data"), msg.getString("sign"), CONF.getProperty("public_key"))) {
                throw new IllegalStateException("E0001 bad appId or signature");
            }
            answer.put("data", serve(path.substring(path.lastIndexOf('/') + 1), JSONObject.parseObject(SMHelper.decrypt(msg.getString("data"), key, iv)), answer));
        } catch (IllegalStateException e) {
            answer.fluentPut("code", e.getMessage().substring(0, 5)).fluentPut("message", e.getMessage().substring(6));
        }
        byte[] out = SMHelper.encrypt(answer.toJSONString(), key, iv).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    static synchronized JSONObject serve(String biz, JSONObject body, JSONObject answer) {
        String acct = body.getString("payAcctNo"), serial = body.getString(biz.contains("batch") ? "batchSeqno" : "transSeqno");
        switch (biz) {
            case "queryhourdetails":
                balance(acct);
                List<JSONObject> rows = ROWS.stream().filter(r -> r.getString("acct").equals(acct) && r.getString("stamp").compareTo(body.getString("startDate")) >= 0
                        && r.getString("stamp").compareTo(body.getString("endDate")) <= 0).collect(Collectors.toList());
                int size = body.getIntValue("pageSize"), from = Math.min((body.getIntValue("pageNum") - 1) * size, rows.size());
                answer.put("totalNum", rows.size());
                return new JSONObject().fluentPut("transList", rows.subList(from, Math.min(from + size, rows.size())));
            case "querybalance":
                return new JSONObject().fluentPut("payAcctBal", balance(acct)).fluentPut("avlBal", balance(acct));
            case "transfer":
            case "batchtransfer":
                JSONObject data = new JSONObject().fluentPut("transList", body.getJSONArray("transList").stream().map(t -> transfer((JSONObject) t)).collect(Collectors.toList()));
                RESULTS.put(serial, data);
                return data;
            case "querytransfer":
                return new JSONObject().fluentPut("transList", Collections.singletonList(result(serial)));
        }
        return result(serial);
    }

    static JSONObject result(String serial) {
        return Optional.ofNullable(RESULTS.get(serial)).orElseThrow(() -> new IllegalStateException("E2001 unknown serial " + serial));
    }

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
        JSONObject result = new JSONObject().fluentPut("transSeqno", transfer.getString("transSeqno")).fluentPut("transStatus", covered ? "S" : "F")
                .fluentPut("transMsg", covered ? "success" : "insufficient balance");
        RESULTS.put(transfer.getString("transSeqno"), result);
        return result;
    }

    static BigDecimal balance(String acct) {
        return Optional.ofNullable(BALANCES.get(acct)).orElseThrow(() -> new IllegalStateException("E1001 unknown account " + acct));
    }

    public static boolean verify(String data, String sign, String publicKey) throws Exception {
        SM2Signer signer = new SM2Signer();
        signer.init(false, new ECPublicKeyParameters(SM2Util.DOMAIN.getCurve().decodePoint(Hex.decode(publicKey)), SM2Util.DOMAIN));
        signer.update(data.getBytes("UTF-8"), 0, data.getBytes("UTF-8").length);
        return signer.verifySignature(Hex.decode(sign));
    }
}
