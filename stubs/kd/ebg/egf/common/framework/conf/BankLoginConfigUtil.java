// Host stand-in.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc, String defaultValue, boolean... flags) {
        return new BankLoginConfig(key, defaultValue, null, null, name, desc, null, null);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue, boolean flag1, boolean flag2, String inputType) {
        return getMlBankLoginConfig(key, name, null, defaultValue, flag1, flag2).set2InputType(inputType);
    }
}
