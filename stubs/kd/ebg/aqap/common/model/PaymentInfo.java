// Host stand-in.
package kd.ebg.aqap.common.model;

@lombok.Data
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class PaymentInfo {
    private String bankDetailSeqId, accNo, incomeAccNo, incomeAccName, incomeBankName, explanation, bankMsg;
    private java.math.BigDecimal amount;
    private PaymentState status;

    public enum PaymentState { SUCCESS, FAIL }
}
