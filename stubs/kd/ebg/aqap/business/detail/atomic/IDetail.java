// Host stand-in.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.*;

public interface IDetail extends kd.ebg.egf.common.framework.bank.api.IBankService {
    EBBankDetailResponse detail(BankDetailRequest request);
}
