package kd.ebg.aqap.banks.wzb.opa.services.payment;

import com.alibaba.fastjson.*;

import java.util.*;

import kd.ebg.aqap.business.payment.bank.*;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * What the single and batch payments share.
 */
public class PayUtil {

    /**
     * One transfer, its remark <serial>_KD_<explanation> as DetailImpl reads it back.
     */
    public static JSONObject transfer(PaymentInfo payment) {
        JSONObject body = new JSONObject();
        body.put("transSeqno", payment.getBankDetailSeqId());
        body.put("payAcctNo", payment.getAccNo());
        body.put("rcvAcctNo", payment.getIncomeAccNo());
        body.put("rcvAcctName", payment.getIncomeAccName());
        body.put("rcvSysName", payment.getIncomeBankName());
        body.put("transAmt", payment.getAmount().toPlainString());
        body.put("absInfo", BizNoUtil.join(payment.getBankDetailSeqId(), payment.getExplanation()));
        return body;
    }

    public static PaymentInfo setState(PaymentInfo payment, JSONObject transfer) {
        payment.setStatus("S".equals(transfer.getString("transStatus")) ? PaymentInfo.PaymentState.SUCCESS : PaymentInfo.PaymentState.FAIL);
        payment.setBankMsg(transfer.getString("transMsg"));
        return payment;
    }

    /**
     * Sets each transfer of a batch's answer on the request's payment of its serial, or on a new one.
     */
    public static EBBankPayResponse setStates(BankPayRequest request, String responseStr) {
        List<PaymentInfo> payments = new ArrayList<>();
        for (Object item : JSONObject.parseObject(responseStr).getJSONObject("data").getJSONArray("transList")) {
            String serial = ((JSONObject) item).getString("transSeqno");
            PaymentInfo payment = request.getPaymentInfos().stream().filter(p -> serial.equals(p.getBankDetailSeqId())).findFirst().orElseGet(PaymentInfo::new);
            payment.setBankDetailSeqId(serial);
            payments.add(setState(payment, (JSONObject) item));
        }
        return new EBBankPayResponse(request.getBatchSeqId(), payments);
    }
}
