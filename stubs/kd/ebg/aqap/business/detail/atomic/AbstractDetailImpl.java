// Host stand-in: the paging state of a detail service.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.*;
import lombok.*;

@Getter
public abstract class AbstractDetailImpl {
    private String currentPage = "1";
    @Setter
    private boolean lastPage;

    public void setCurrentPage(int page) {
        currentPage = String.valueOf(page);
    }

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String response);

    public abstract EBBankDetailResponse doBiz(BankDetailRequest request);
}
