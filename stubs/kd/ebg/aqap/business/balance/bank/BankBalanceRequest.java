// Host stand-in.
package kd.ebg.aqap.business.balance.bank;

@lombok.Value
public class BankBalanceRequest {
    kd.ebg.egf.common.model.bank.BankAcnt acnt;
    String bankCurrency;
}
