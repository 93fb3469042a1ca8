/*
 * Asks for the results of a whole batch by its serial alone; the inherited parse builds a new
 * PaymentInfo for each answered transfer whose serial matches no requested payment.
 */
package kd.ebg.aqap.banks.wzb.opa.services.payment.batch;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.services.payment.AbstractPayImpl;
import kd.ebg.aqap.business.payment.bank.*;

public class QueryPaymentImpl extends AbstractPayImpl {

    @Override
    public String pack(BankPayRequest request) {
        return new JSONObject().fluentPut("batchSeqno", request.getBatchSeqId()).toJSONString();
    }

    @Override
    public String getBizCode() {
        return "querybatchtransfer";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("批量付款状态查询", "QueryPaymentImpl_1", "ebg-aqap-banks-wzb-opa", new Object[0]);
    }
}
