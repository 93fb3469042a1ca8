// Host stand-in: the payment services, payments and their status queries, told apart by biz code.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.*;

public interface IPayment extends kd.ebg.egf.common.framework.bank.api.IBankService {
    EBBankPayResponse doBiz(BankPayRequest request);
}
