/*
 * Sends payments one per call, using the batch request body and the transfer biz code, and returns
 * the request's own payments as each answer updated them.
 */
package kd.ebg.aqap.banks.wzb.opa.services.payment.single;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.bank.*;

public class PaymentImpl extends kd.ebg.aqap.banks.wzb.opa.services.payment.batch.PaymentImpl {

    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        return onePerCall(request, super::doBiz);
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
