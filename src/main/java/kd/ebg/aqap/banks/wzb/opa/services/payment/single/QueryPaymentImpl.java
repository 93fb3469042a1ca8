package kd.ebg.aqap.banks.wzb.opa.services.payment.single;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.services.WzbOpaServiceImpl;
import kd.ebg.aqap.banks.wzb.opa.services.payment.PayUtil;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.*;
import kd.ebg.aqap.common.model.PaymentInfo;

public class QueryPaymentImpl extends WzbOpaServiceImpl<PaymentInfo, PaymentInfo> implements IQueryPay {

    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        request.getPaymentInfos().forEach(this::doBiz);
        return new EBBankPayResponse(null, request.getPaymentInfos());
    }

    @Override
    public String pack(PaymentInfo payment) {
        JSONObject body = new JSONObject();
        body.put("transSeqno", payment.getBankDetailSeqId());
        return JSONObject.toJSONString(body);
    }

    @Override
    public PaymentInfo parse(PaymentInfo payment, String responseStr) {
        return PayUtil.setState(payment, JSONObject.parseObject(responseStr).getJSONObject("data"));
    }

    @Override
    public String getBizCode() {
        return "querytransfer";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单笔付款状态查询", "QueryPaymentImpl_0", "ebg-aqap-banks-wzb-opa", new Object[0]);
    }
}
