// Host stand-in.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.*;

public interface IHisDetail extends kd.ebg.egf.common.framework.bank.api.IBankService {
    EBBankDetailResponse hisDetail(BankDetailRequest request);
}
