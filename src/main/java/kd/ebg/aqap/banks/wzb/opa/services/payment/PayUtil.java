package kd.ebg.aqap.banks.wzb.opa.services.payment;

import com.alibaba.fastjson.JSONObject;

import java.util.stream.Collectors;

import kd.ebg.aqap.business.payment.bank.*;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.model.PaymentInfo;

public class PayUtil {
    /** One transfer; DetailImpl reads the serial back from its remark. */
    public static JSONObject transfer(PaymentInfo payment) {
        return new JSONObject().fluentPut("transSeqno", payment.getBankDetailSeqId()).fluentPut("payAcctNo", payment.getAccNo())
                .fluentPut("rcvAcctNo", payment.getIncomeAccNo()).fluentPut("rcvAcctName", payment.getIncomeAccName())
                .fluentPut("rcvSysName", payment.getIncomeBankName()).fluentPut("transAmt", payment.getAmount().toPlainString())
                .fluentPut("absInfo", BizNoUtil.join(payment.getBankDetailSeqId(), payment.getExplanation()));
    }

    public static PaymentInfo setState(PaymentInfo payment, JSONObject transfer) {
        payment.setBankDetailSeqId(transfer.getString("transSeqno"));
        payment.setStatus("S".equals(transfer.getString("transStatus")) ? PaymentInfo.PaymentState.SUCCESS : PaymentInfo.PaymentState.FAIL);
        payment.setBankMsg(transfer.getString("transMsg"));
        return payment;
    }

    /** Sets each transfer of a batch on the request's payment of its serial, or on a new one. */
    public static EBBankPayResponse setStates(BankPayRequest request, String responseStr) {
        return new EBBankPayResponse(request.getBatchSeqId(), JSONObject.parseObject(responseStr).getJSONObject("data").getJSONArray("transList")
                .stream().map(t -> setState(request.getPaymentInfos().stream().filter(p -> p.getBankDetailSeqId().equals(((JSONObject) t).getString("transSeqno")))
                        .findFirst().orElseGet(PaymentInfo::new), (JSONObject) t)).collect(Collectors.toList()));
    }
}
