// Host stand-in.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.*;

public interface IPay extends kd.ebg.egf.common.framework.bank.api.IBankService {
    EBBankPayResponse doBiz(BankPayRequest request);
}
