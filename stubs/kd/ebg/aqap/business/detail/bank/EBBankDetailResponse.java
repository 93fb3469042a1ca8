// Host stand-in.
package kd.ebg.aqap.business.detail.bank;

import java.util.List;

import kd.ebg.aqap.common.model.DetailInfo;
import lombok.*;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EBBankDetailResponse {
    private List<DetailInfo> details;
}
