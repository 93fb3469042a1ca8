// Plays the host: runs a command through the plug-in's service for it.
package example;

import java.math.BigDecimal;
import java.nio.file.*;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

import kd.ebg.aqap.banks.wzb.opa.WzbOpaMetaDataImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.*;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPayment;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankConfigStore;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class Host {
    /** In the order of getBizImplClasses(). */
    static final List<String> COMMANDS = Arrays.asList("balance", "detail", "pay", "querypay", "batchpay", "querybatchpay");

    public static void main(String[] args) throws Exception {
        Object result = run(args);
        (result instanceof List ? (List<?>) result : Collections.singletonList(result)).forEach(System.out::println);
    }

    public static Object run(String... args) throws Exception {
        BankConfigStore.VALUES.load(Files.newBufferedReader(Paths.get("stubs/wzb.properties")));
        WzbOpaMetaDataImpl meta = new WzbOpaMetaDataImpl();
        meta.metaDataInit();
        List<Object> out = new ArrayList<>(Arrays.asList(meta, meta.getDetailUniqueRule()));
        out.addAll(meta.getBankFrontConfig());
        out.addAll(meta.getBankLoginConfig());
        List<IBankService> services = new ArrayList<>();
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            services.add(type.newInstance());
            out.add(type.getName() + " " + services.get(services.size() - 1).getBizCode());
        }
        Object service = services.get(Math.max(0, COMMANDS.indexOf(args[0].replace("his", ""))));
        List<PaymentInfo> payments = new ArrayList<>();
        String batch = null;
        switch (args[0]) {
            case "meta":
                return out;
            case "detail":
            case "hisdetail":
                BankDetailRequest request = new BankDetailRequest(acnt(args[1]), "CNY", LocalDate.parse(args[2], DateTimeFormatter.BASIC_ISO_DATE),
                        LocalDate.parse(args[3], DateTimeFormatter.BASIC_ISO_DATE));
                return (args[0].equals("detail") ? ((IDetail) service).detail(request) : ((IHisDetail) service).hisDetail(request)).getDetails();
            case "balance":
                return ((IBalance) service).doBiz(new BankBalanceRequest(acnt(args[1]), "CNY"));
            case "pay":
                payments.add(payment(args[1], args[2], args[3], args.length > 4 ? args[4] : ""));
                break;
            case "querypay":
                payments.add(new PaymentInfo(args[1], null, null, null, null, null, null, null, null));
                break;
            case "batchpay":
                for (int i = 2; i < args.length; i++) {
                    String[] item = (args[i] + ":").split(":", -1);
                    payments.add(payment(args[1], item[0], item[1], item[2]));
                }
                batch = UUID.randomUUID().toString().substring(24);
                break;
            case "querybatchpay":
                batch = args[1];
                break;
            default:
                throw new IllegalArgumentException(args[0]);
        }
        return ((IPayment) service).doBiz(new BankPayRequest(batch, payments));
    }

    static PaymentInfo payment(String from, String to, String amount, String remark) {
        return new PaymentInfo(UUID.randomUUID().toString().substring(24), from, to, acnt(to).getAccName(), "WZB", remark, null, new BigDecimal(amount), null);
    }

    static BankAcnt acnt(String accNo) {
        return new BankAcnt(accNo, BankConfigStore.VALUES.getProperty("account." + accNo, accNo).split(",")[0]);
    }
}
