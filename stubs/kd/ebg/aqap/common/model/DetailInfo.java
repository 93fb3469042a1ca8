// Host stand-in.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.*;

@lombok.Data
public class DetailInfo {
    private String accNo, accName, currency, oppAccNo, oppAccName, oppBankName, payBankDetailSeqID, explanation, bankDetailNo, jsonMap;
    private LocalDate transDate;
    private LocalDateTime transTime;
    private BigDecimal debitAmount, creditAmount, balance;
}
