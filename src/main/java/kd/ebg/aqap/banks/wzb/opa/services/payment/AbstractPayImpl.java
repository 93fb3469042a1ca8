package kd.ebg.aqap.banks.wzb.opa.services.payment;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.wzb.opa.services.WzbOpaServiceImpl;
import kd.ebg.aqap.business.payment.bank.*;
import kd.ebg.aqap.common.model.PaymentInfo;

public abstract class AbstractPayImpl extends WzbOpaServiceImpl<BankPayRequest, EBBankPayResponse> {

    /** Sends each payment on its own. */
    protected EBBankPayResponse onePerCall(BankPayRequest request, Consumer<BankPayRequest> call) {
        request.getPaymentInfos().forEach(payment -> call.accept(new BankPayRequest(null, Collections.singletonList(payment))));
        return new EBBankPayResponse(null, request.getPaymentInfos());
    }

    /** Sets each answered transfer on the payment of its serial, or on a new one. */
    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        return new EBBankPayResponse(request.getBatchSeqId(), JSONObject.parseObject(responseStr).getJSONObject("data").getJSONArray("transList")
                .stream().map(item -> (JSONObject) item).map(transfer -> {
                    PaymentInfo payment = request.getPaymentInfos().stream().filter(p -> p.getBankDetailSeqId().equals(transfer.getString("transSeqno")))
                            .findFirst().orElseGet(PaymentInfo::new);
                    payment.setBankDetailSeqId(transfer.getString("transSeqno"));
                    payment.setStatus("S".equals(transfer.getString("transStatus")) ? PaymentInfo.PaymentState.SUCCESS : PaymentInfo.PaymentState.FAIL);
                    payment.setBankMsg(transfer.getString("transMsg"));
                    return payment;
                }).collect(Collectors.toList()));
    }
}
