package kd.ebg.aqap.banks.wzb.opa;

import static org.junit.Assert.*;

import bank.BankServer;
import example.Host;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;
import kd.ebg.aqap.banks.wzb.opa.services.detail.DetailImpl;
import kd.ebg.aqap.banks.wzb.opa.util.*;
import kd.ebg.aqap.banks.wzb.opa.util.sm2.SM2Util;
import kd.ebg.aqap.banks.wzb.opa.util.sm3.SM3Util;
import kd.ebg.aqap.banks.wzb.opa.util.sm4.SM4Util;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.detail.bank.*;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.*;
import kd.ebg.egf.common.model.bank.BankAcnt;
import org.bouncycastle.util.encoders.Hex;
import org.junit.*;

public class WzbOpaTest {
    static final String TODAY = LocalDate.now().toString().replace("-", "");

    @BeforeClass
    public static void startBank() throws Exception {
        BankServer.main(new String[0]);
        Host.run("meta");
    }

    @Test
    public void metadata() {
        WzbOpaMetaDataImpl meta = new WzbOpaMetaDataImpl();
        assertEquals(65535, (int) meta.getBankFrontConfig().get(1).getMaxValueNum());
        assertEquals("[appId:null, public_key:pgp_config, private_key:pgp_config, sm_key:pgp_config, sm_vi:pgp_config]",
                meta.getBankLoginConfig().stream().map(c -> c.getKey() + ":" + c.getType()).collect(Collectors.toList()).toString());
        assertEquals("[accNo, transDate, transSeqno]", meta.getDetailUniqueRule().keySet().toString());
    }

    @Test
    public void crypto() throws Exception {
        byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
        assertEquals("681edf34d206965e86b3e94f536e4246", Hex.toHexString(SM4Util.encrypt_Cbc_Padding(key, new byte[16], key)).substring(0, 32));
        String smKey = GetStore.get("sm_key"), smVi = GetStore.get("sm_vi"), privateKey = GetStore.get("private_key");
        assertEquals("温州 abc", SMHelper.decrypt(SMHelper.encrypt("温州 abc", smKey, smVi), smKey, smVi));
        String publicKey = Hex.toHexString(SM2Util.generatePubKeyByPriKey(privateKey).getEncoded(false)).toUpperCase();
        assertEquals(GetStore.get("public_key"), publicKey);
        assertTrue(BankServer.verify("abc", SMHelper.sign("abc", privateKey), publicKey));
        assertFalse(BankServer.verify("abd", SMHelper.sign("abc", privateKey), publicKey));
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", Hex.toHexString(SM3Util.sm3DigistAsBytes("abc")));
    }

    @Test
    public void detail() throws Exception {
        List<DetailInfo> rows = details("detail", "6001", "20261201", "20261202");
        assertEquals(new BigDecimal("12345.60"), rows.get(0).getCreditAmount());
        assertEquals(BigDecimal.ZERO, rows.get(0).getDebitAmount());
        assertEquals(new BigDecimal("800.00"), rows.get(1).getDebitAmount());
        assertEquals(new BigDecimal("111545.60"), rows.get(1).getBalance());
        assertEquals(2, rows.size());
        assertEquals(0, details("hisdetail", "6001", "20200101", "20201231").size());
        assertBankError("E1001", "detail", "9999", "20261201", "20261202");
    }

    @Test
    public void detailPagesThroughTheRange() {
        for (int i = 0; i < 201; i++) {
            BankServer.addRow("6002", String.format("20250101%02d%02d00", i / 60, i % 60), "2", BigDecimal.ONE, "7788", "Gamma", "Other", "row");
        }
        DetailImpl service = new DetailImpl();
        BankDetailRequest request = new BankDetailRequest(new BankAcnt("6002", ""), "CNY", LocalDate.of(2025, 1, 1), LocalDate.of(2025, 1, 1));
        assertEquals(201, service.detail(request).getDetails().stream().map(DetailInfo::getBankDetailNo).distinct().count());
        assertEquals(201, service.hisDetail(request).getDetails().stream().map(DetailInfo::getBankDetailNo).distinct().count());
    }

    @Test
    public void balanceAndPayment() throws Exception {
        BigDecimal before = balance("6001");
        PaymentInfo payment = payments("pay", "6001", "6002", "100.00", "rent").get(0);
        String serial = payment.getBankDetailSeqId();
        assertEquals("SUCCESS", payment.getStatus() + "");
        assertEquals("SUCCESS", payments("querypay", serial).get(0).getStatus() + "");
        DetailInfo row = details("detail", "6001", TODAY, TODAY).stream().filter(d -> "rent".equals(d.getExplanation())).findFirst().get();
        assertEquals(serial.substring(8), row.getPayBankDetailSeqID());
        PaymentInfo uncovered = payments("pay", "6001", "6002", "99999999").get(0);
        assertEquals("FAIL insufficient balance", uncovered.getStatus() + " " + uncovered.getBankMsg());
        assertEquals(before.subtract(new BigDecimal(100)), balance("6001"));
        assertBankError("E1001", "balance", "9999");
        assertBankError("E2001", "querypay", "none");
    }

    @Test
    public void batchPayment() throws Exception {
        EBBankPayResponse response = (EBBankPayResponse) Host.run("batchpay", "6001", "6002:1:one", "6002:99999999:two", "7788:2:three");
        assertEquals("[SUCCESS, FAIL, SUCCESS]", states(response.getPaymentInfos()));
        assertEquals("[SUCCESS, FAIL, SUCCESS]", states(payments("querybatchpay", response.getBatchSeqId())));
        List<String> remarks = details("detail", "6001", TODAY, TODAY).stream().map(DetailInfo::getExplanation).collect(Collectors.toList());
        assertTrue(remarks.containsAll(Arrays.asList("one", "three")) && !remarks.contains("two"));
        assertBankError("E2001", "querybatchpay", "none");
    }

    static String states(List<PaymentInfo> payments) {
        return payments.stream().map(PaymentInfo::getStatus).collect(Collectors.toList()).toString();
    }

    static List<DetailInfo> details(String... args) throws Exception {
        return ((EBBankDetailResponse) Host.run(args)).getDetails();
    }

    static List<PaymentInfo> payments(String... args) throws Exception {
        return ((EBBankPayResponse) Host.run(args)).getPaymentInfos();
    }

    static BigDecimal balance(String accNo) throws Exception {
        return ((EBBankBalanceResponse) Host.run("balance", accNo)).getBalance();
    }

    static void assertBankError(String code, String... args) throws Exception {
        try {
            Host.run(args);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(code));
        }
    }
}
