// Host stand-in: a batch serial and its payments.
package kd.ebg.aqap.business.payment.bank;

@lombok.Value
public class BankPayRequest {
    String batchSeqId;
    java.util.List<kd.ebg.aqap.common.model.PaymentInfo> paymentInfos;
}
