// Host stand-in.
package kd.ebg.aqap.business.payment.bank;

@lombok.Value
public class EBBankPayResponse {
    String batchSeqId;
    java.util.List<kd.ebg.aqap.common.model.PaymentInfo> paymentInfos;
}
