/*
 * Runs the plug-in end to end against the loopback bank through Host and asserts on the printed
 * text of the results. startBank starts the bank once for the class. The bank keeps its ledger in
 * static fields, so balances and rows changed by one test stay visible to the others in the same
 * run.
 */
package kd.ebg.aqap.banks.wzb.opa;

import static org.junit.Assert.*;

import bank.BankServer;
import example.Host;
import java.math.BigDecimal;
import java.time.LocalDate;
import kd.ebg.aqap.banks.wzb.opa.services.detail.DetailImpl;
import kd.ebg.aqap.banks.wzb.opa.util.*;
import kd.ebg.aqap.banks.wzb.opa.util.sm2.SM2Util;
import kd.ebg.aqap.banks.wzb.opa.util.sm3.SM3Util;
import kd.ebg.aqap.banks.wzb.opa.util.sm4.SM4Util;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.egf.common.model.bank.BankAcnt;
import org.bouncycastle.util.encoders.Hex;
import org.junit.*;

public class WzbOpaTest {
    @BeforeClass
    public static void startBank() throws Exception {
        BankServer.main(null);
        // This first run loads the properties file into BankConfigStore, which the crypto test
        // reads through GetStore without going through Host.
        Host.run("meta");
    }

    @Test
    public void metadata() throws Exception {
        String meta = Host.run("meta").toString();
        // The sm_vi field must be listed as an upload of type pgp_config, and the template's
        // pgp_key field must be absent.
        assertTrue(meta.contains("key=sm_vi, defaultValue=, inputType=upload, type=pgp_config") && !meta.contains("pgp_key"));
    }

    @Test
    public void crypto() throws Exception {
        byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
        // A 16-byte input pads to two blocks, and only the first block, 32 hex characters, is
        // compared.
        assertEquals("681edf34d206965e86b3e94f536e4246", Hex.toHexString(SM4Util.encrypt_Cbc_Padding(key, new byte[16], key)).substring(0, 32));
        // The key derived from the configured private key, written as upper-case uncompressed hex,
        // must equal the configured public_key.
        String publicKey = Hex.toHexString(SM2Util.generatePubKeyByPriKey(GetStore.get("private_key")).getEncoded(false)).toUpperCase();
        assertEquals(GetStore.get("public_key"), publicKey);
        // SM2 signatures carry a random nonce, so this one is checked with a verifier instead of
        // against fixed text.
        assertTrue(BankServer.verify("abc", SMHelper.sign("abc", GetStore.get("private_key")), publicKey));
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", Hex.toHexString(SM3Util.sm3DigestAsBytes("abc")));
    }

    @Test
    public void detail() throws Exception {
        String rows = Host.run("detail", "6001", "20261201", "20261202").toString();
        assertTrue(rows.contains("debitAmount=0, creditAmount=12345.60, balance=112345.60), "));
        assertTrue(rows.endsWith("debitAmount=800.00, creditAmount=0, balance=111545.60)]"));
        assertEquals("[]", Host.run("hisdetail", "6001", "20200101", "20201231").toString());
        // An unknown account must give the bank's code E1001 at the start of the message.
        assertTrue(assertThrows(RuntimeException.class, () -> Host.run("detail", "9999", "20261201", "20261202")).getMessage().startsWith("E1001"));
    }

    @Test
    public void detailPagesThroughTheRange() {
        for (int i = 0; i < 201; i++) {
            // The stamp moves one minute per row, so i of 200 gives hour 03, minute 20, and all
            // 201 rows share one day with distinct times.
            BankServer.addRow("6002", String.format("20250101%02d%02d00", i / 60, i % 60), "2", BigDecimal.ONE, "7788", "Gamma", "Other", "row");
        }
        DetailImpl service = new DetailImpl();
        BankDetailRequest request = new BankDetailRequest(new BankAcnt("6002", ""), "CNY", LocalDate.of(2025, 1, 1), LocalDate.of(2025, 1, 1));
        // 201 distinct detail numbers mean that no row came back twice.
        assertEquals(201, service.detail(request).getDetails().stream().map(d -> d.getBankDetailNo()).distinct().count());
        assertEquals(201, service.hisDetail(request).getDetails().size());
    }

    @Test
    public void payment() throws Exception {
        String serial = ((EBBankPayResponse) Host.run("pay", "6003", "6001", "100", "rent")).getPaymentInfos().get(0).getBankDetailSeqId();
        assertTrue(Host.run("querypay", serial).toString().contains("bankMsg=success, amount=null, status=SUCCESS"));
        assertTrue(Host.run("detail", "6003", "20261203", "20991231").toString().contains("payBankDetailSeqID=" + serial.substring(4) + ", explanation=rent"));
        // After paying 100, the remaining 900 cannot cover 901, so the second payment fails with
        // the bank's message.
        assertTrue(Host.run("pay", "6003", "6001", "901").toString().contains("insufficient balance, amount=901, status=FAIL"));
        assertTrue(Host.run("balance", "6003").toString().contains("balance=900.00"));
        assertTrue(assertThrows(RuntimeException.class, () -> Host.run("balance", "9999")).getMessage().startsWith("E1001"));
    }

    @Test
    public void batchPayment() throws Exception {
        // Each item is payee:amount:remark, and the middle amount is too large to be covered, so
        // the expected states are success, fail and success in that order.
        EBBankPayResponse response = (EBBankPayResponse) Host.run("batchpay", "6001", "6002:1:one", "6002:99999999:two", "7788:2:three");
        String states = ".*status=SUCCESS.*status=FAIL.*status=SUCCESS.*", rows = Host.run("detail", "6001", "20261203", "20991231").toString();
        // The batch query must report the same states in the same order as the payment response.
        assertTrue(response.toString().matches(states) && Host.run("querybatchpay", response.getBatchSeqId()).toString().matches(states));
        // Only covered transfers book ledger rows, so remark two must be missing.
        assertTrue(rows.contains("explanation=one") && rows.contains("explanation=three") && !rows.contains("explanation=two"));
    }
}
