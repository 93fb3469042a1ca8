package kd.ebg.aqap.banks.wzb.opa.services.payment.batch;

import com.alibaba.fastjson.JSONObject;

import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.services.WzbOpaServiceImpl;
import kd.ebg.aqap.banks.wzb.opa.services.payment.PayUtil;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.*;

public class PaymentImpl extends WzbOpaServiceImpl<BankPayRequest, EBBankPayResponse> implements IPay {

    @Override
    public String pack(BankPayRequest request) {
        JSONObject body = new JSONObject();
        body.put("batchSeqno", request.getBatchSeqId());
        body.put("transList", request.getPaymentInfos().stream().map(PayUtil::transfer).collect(Collectors.toList()));
        return JSONObject.toJSONString(body);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        return PayUtil.setStates(request, responseStr);
    }

    @Override
    public String getBizCode() {
        return "batchtransfer";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("批量付款", "PaymentImpl_1", "ebg-aqap-banks-wzb-opa", new Object[0]);
    }
}
