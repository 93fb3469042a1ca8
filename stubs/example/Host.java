// Plays the host: loads the operator's values from stubs/wzb.properties, creates the plug-in's
// metadata, takes the service of the command from getBizImplClasses() and prints what it answers.
package example;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;

import kd.ebg.aqap.banks.wzb.opa.WzbOpaMetaDataImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.*;
import kd.ebg.aqap.business.detail.bank.*;
import kd.ebg.aqap.business.payment.atomic.*;
import kd.ebg.aqap.business.payment.bank.*;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankConfigStore;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class Host {
    static final Map<String, String> BIZ_CODES = Splitter.on(',').withKeyValueSeparator('=').split("detail=queryhourdetails,hisdetail=queryhourdetails,"
            + "balance=querybalance,pay=transfer,querypay=querytransfer,batchpay=batchtransfer,querybatchpay=querybatchtransfer");

    public static void main(String[] args) throws Exception {
        try {
            Object result = run(args);
            if (result instanceof EBBankPayResponse) {
                System.out.println("batch " + ((EBBankPayResponse) result).getBatchSeqId());
                result = ((EBBankPayResponse) result).getPaymentInfos();
            }
            ((List<?>) (result instanceof EBBankDetailResponse ? ((EBBankDetailResponse) result).getDetails() : result instanceof List ? result
                    : Collections.singletonList(result))).forEach(System.out::println);
        } catch (RuntimeException e) {
            System.out.println("error: " + e.getMessage());
        }
    }

    public static Object run(String... args) throws Exception {
        BankConfigStore.VALUES.load(Files.newBufferedReader(Paths.get("stubs/wzb.properties")));
        WzbOpaMetaDataImpl meta = new WzbOpaMetaDataImpl();
        meta.metaDataInit();
        List<Object> out = Lists.newArrayList(meta.getBankName(), meta.getBankShortName(), meta.getBankVersionID(), meta.getBankVersionName(), meta.getDescription());
        out.addAll(meta.getBankFrontConfig());
        out.addAll(meta.getBankLoginConfig());
        out.add(meta.getDetailUniqueRule());
        IBankService service = null;
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            IBankService s = type.newInstance();
            out.add(type.getName() + " " + s.getBizCode() + " " + s.getBizDesc());
            service = s.getBizCode().equals(BIZ_CODES.get(args[0])) ? s : service;
        }
        List<PaymentInfo> payments = new ArrayList<>();
        for (int i = 2; args[0].equals("batchpay") && i < args.length; i++) {
            String[] item = (args[i] + ":").split(":", -1);
            payments.add(payment(args[1], item[0], item[1], item[2]));
        }
        switch (args[0]) {
            case "meta":
                return out;
            case "detail":
                return ((IDetail) service).detail(new BankDetailRequest(acnt(args[1]), "CNY", date(args[2]), date(args[3])));
            case "hisdetail":
                return ((IHisDetail) service).hisDetail(new BankDetailRequest(acnt(args[1]), "CNY", date(args[2]), date(args[3])));
            case "balance":
                return ((IBalance) service).balance(new BankBalanceRequest(acnt(args[1]), "CNY"));
            case "pay":
                return ((IPay) service).pay(new BankPayRequest(null, Lists.newArrayList(payment(args[1], args[2], args[3], args.length > 4 ? args[4] : ""))));
            case "querypay":
                PaymentInfo payment = new PaymentInfo();
                payment.setBankDetailSeqId(args[1]);
                return ((IQueryPay) service).query(new BankPayRequest(null, Lists.newArrayList(payment)));
            case "batchpay":
                return ((IPay) service).pay(new BankPayRequest(serial(), payments));
            case "querybatchpay":
                return ((IQueryPay) service).query(new BankPayRequest(args[1], payments));
        }
        throw new IllegalArgumentException("commands: meta, " + BIZ_CODES.keySet());
    }

    static PaymentInfo payment(String from, String to, String amount, String remark) {
        PaymentInfo payment = new PaymentInfo();
        payment.setBankDetailSeqId(serial());
        payment.setAccNo(from);
        payment.setAccName(acnt(from).getAccName());
        payment.setIncomeAccNo(to);
        payment.setIncomeAccName(acnt(to).getAccName());
        payment.setIncomeBankName("WZB");
        payment.setAmount(new BigDecimal(amount));
        payment.setCurrency("CNY");
        payment.setExplanation(remark);
        return payment;
    }

    static BankAcnt acnt(String accNo) {
        return new BankAcnt(accNo, BankConfigStore.VALUES.getProperty("account." + accNo, accNo).split(",")[0]);
    }

    static LocalDate date(String yyyyMMdd) {
        return LocalDate.parse(yyyyMMdd, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    static String serial() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
