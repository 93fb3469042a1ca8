// Host stand-in: a payment; status is SUCCESS or FAIL.
package kd.ebg.aqap.common.model;

@lombok.Data
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class PaymentInfo {
    private String bankDetailSeqId, accNo, incomeAccNo, incomeAccName, incomeBankName, explanation, bankMsg;
    private java.math.BigDecimal amount;
    private String status;
}
