package kd.ebg.aqap.banks.wzb.opa.services.payment.single;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.services.WzbOpaServiceImpl;
import kd.ebg.aqap.banks.wzb.opa.services.payment.PayUtil;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.*;
import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentImpl extends WzbOpaServiceImpl<PaymentInfo, PaymentInfo> implements IPay {

    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        request.getPaymentInfos().forEach(this::doBiz);
        return new EBBankPayResponse(null, request.getPaymentInfos());
    }

    @Override
    public String pack(PaymentInfo payment) {
        return JSONObject.toJSONString(PayUtil.transfer(payment));
    }

    @Override
    public PaymentInfo parse(PaymentInfo payment, String responseStr) {
        return PayUtil.setState(payment, JSONObject.parseObject(responseStr).getJSONObject("data"));
    }

    @Override
    public String getBizCode() {
        return "transfer";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单笔付款", "PaymentImpl_0", "ebg-aqap-banks-wzb-opa", new Object[0]);
    }
}
