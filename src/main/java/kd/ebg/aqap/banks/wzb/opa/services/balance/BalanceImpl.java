/*
 * Queries one account's balance: pack sends only the account number, and parse reads the ledger
 * and available balances from the answer's data object.
 */
package kd.ebg.aqap.banks.wzb.opa.services.balance;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.services.WzbOpaServiceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.*;

public class BalanceImpl extends WzbOpaServiceImpl<BankBalanceRequest, EBBankBalanceResponse> implements IBalance {

    @Override
    public String pack(BankBalanceRequest request) {
        // The request's currency is not sent.
        return new JSONObject().fluentPut("payAcctNo", request.getAcnt().getAccNo()).toJSONString();
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest request, String responseStr) {
        JSONObject data = JSONObject.parseObject(responseStr).getJSONObject("data");
        // payAcctBal becomes the balance and avlBal the available balance, in the constructor's
        // order; an answer without data throws NullPointerException.
        return new EBBankBalanceResponse(data.getBigDecimal("payAcctBal"), data.getBigDecimal("avlBal"));
    }

    @Override
    public String getBizCode() {
        return "querybalance";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("余额查询", "BalanceImpl_0", "ebg-aqap-banks-wzb-opa", new Object[0]);
    }
}
