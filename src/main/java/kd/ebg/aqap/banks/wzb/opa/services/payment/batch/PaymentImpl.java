/*
 * Sends a batch transfer. pack writes the batch serial and one transList entry per payment, and
 * the inherited parse sets each payment's result from the answer entry with the same transSeqno.
 * The single-payment service extends this class and changes only the call pattern and the biz
 * code.
 */
package kd.ebg.aqap.banks.wzb.opa.services.payment.batch;

import com.alibaba.fastjson.JSONObject;

import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.services.payment.AbstractPayImpl;
import kd.ebg.aqap.business.payment.bank.*;
import kd.ebg.aqap.common.core.utils.BizNoUtil;

public class PaymentImpl extends AbstractPayImpl {

    @Override
    public String pack(BankPayRequest request) {
        return new JSONObject().fluentPut("batchSeqno", request.getBatchSeqId())
                .fluentPut("transList", request.getPaymentInfos().stream().map(p -> new JSONObject().fluentPut("transSeqno", p.getBankDetailSeqId())
                .fluentPut("payAcctNo", p.getAccNo()).fluentPut("rcvAcctNo", p.getIncomeAccNo()).fluentPut("rcvAcctName", p.getIncomeAccName())
                .fluentPut("rcvSysName", p.getIncomeBankName()).fluentPut("transAmt", p.getAmount().toPlainString())
                .fluentPut("absInfo", BizNoUtil.join(p.getBankDetailSeqId(), p.getExplanation()))).collect(Collectors.toList())).toJSONString();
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
