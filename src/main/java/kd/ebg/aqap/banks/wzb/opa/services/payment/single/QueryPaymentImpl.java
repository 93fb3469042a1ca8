/*
 * Queries payment results one payment per call, each by its own transaction serial instead of a
 * batch serial, and returns the request's payments as updated in place by parse.
 */
package kd.ebg.aqap.banks.wzb.opa.services.payment.single;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.bank.*;

public class QueryPaymentImpl extends kd.ebg.aqap.banks.wzb.opa.services.payment.batch.QueryPaymentImpl {

    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        return onePerCall(request, super::doBiz);
    }

    @Override
    public String pack(BankPayRequest request) {
        // Through onePerCall, doBiz passes exactly one payment, so index 0 is that payment.
        return new JSONObject().fluentPut("transSeqno", request.getPaymentInfos().get(0).getBankDetailSeqId()).toJSONString();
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
