// Host stand-in.
package kd.ebg.aqap.business.balance.atomic;

import kd.ebg.aqap.business.balance.bank.*;

public interface IBalance extends kd.ebg.egf.common.framework.bank.api.IBankService {
    EBBankBalanceResponse doBiz(BankBalanceRequest request);
}
