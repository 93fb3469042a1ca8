/*
 * Shared base of the payment and payment-query services. Subclasses supply pack and the biz code,
 * and all of them read the answer's transList with the same parse. onePerCall lets the single-item
 * services reuse the batch flow one payment at a time.
 */
package kd.ebg.aqap.banks.wzb.opa.services.payment;

import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.function.Consumer;

import kd.ebg.aqap.banks.wzb.opa.services.WzbOpaServiceImpl;
import kd.ebg.aqap.business.payment.atomic.IPayment;
import kd.ebg.aqap.business.payment.bank.*;
import kd.ebg.aqap.common.model.PaymentInfo;

public abstract class AbstractPayImpl extends WzbOpaServiceImpl<BankPayRequest, EBBankPayResponse> implements IPayment {

    protected EBBankPayResponse onePerCall(BankPayRequest request, Consumer<BankPayRequest> call) {
        // Each one-payment request holds the same PaymentInfo object, so parse finds it by serial
        // and updates it in place; the per-call responses are dropped and the original list is
        // returned carrying those updates, with a null batch serial in each call.
        request.getPaymentInfos().forEach(payment -> call.accept(new BankPayRequest(null, Collections.singletonList(payment))));
        return new EBBankPayResponse(null, request.getPaymentInfos());
    }

    /** Sets each answered transfer on the payment of its serial, or on a new one. */
    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        List<PaymentInfo> payments = new ArrayList<>();
        for (Object item : JSONObject.parseObject(responseStr).getJSONObject("data").getJSONArray("transList")) {
            JSONObject transfer = (JSONObject) item;
            String serial = transfer.getString("transSeqno");
            // A serial that matches no requested payment gets a new PaymentInfo, as in a batch
            // query sent with no payments.
            PaymentInfo payment = request.getPaymentInfos().stream().filter(p -> serial.equals(p.getBankDetailSeqId())).findFirst().orElseGet(PaymentInfo::new);
            payment.setBankDetailSeqId(serial);
            // Only S maps to SUCCESS; any other value, or none, maps to FAIL.
            payment.setStatus("S".equals(transfer.getString("transStatus")) ? "SUCCESS" : "FAIL");
            payment.setBankMsg(transfer.getString("transMsg"));
            payments.add(payment);
        }
        // The batch serial is taken from the request, not from the answer.
        return new EBBankPayResponse(request.getBatchSeqId(), payments);
    }
}
