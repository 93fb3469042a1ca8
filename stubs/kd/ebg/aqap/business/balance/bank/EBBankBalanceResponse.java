// Host stand-in.
package kd.ebg.aqap.business.balance.bank;

@lombok.Value
public class EBBankBalanceResponse {
    java.math.BigDecimal balance, availableBalance;
}
