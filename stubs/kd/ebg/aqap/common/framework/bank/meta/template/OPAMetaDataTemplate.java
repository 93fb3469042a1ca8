// Host stand-in.
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.*;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.meta.MetaDataConfigType;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

@lombok.Data
public abstract class OPAMetaDataTemplate {
    private String bankName, bankVersionID, bankShortName, bankVersionName, description;
    private List<String> keyNames;

    public abstract void metaDataInit();

    public abstract void baseConfigInit();

    public abstract List<BankLoginConfig> getBankFrontConfig();

    public abstract List<BankLoginConfig> getBankLoginBanksConfig();

    /** The bank's login fields, then the host's own PGP key field. */
    public List<BankLoginConfig> getBankLoginConfig() {
        List<BankLoginConfig> configs = new ArrayList<>(getBankLoginBanksConfig());
        configs.add(new BankLoginConfig("pgp_key", "", "upload", MetaDataConfigType.PGP_CONFIG.getName(), null, null, null, null));
        return configs;
    }

    public abstract List<Class<? extends IBankService>> getBizImplClasses();

    public abstract BankPropertyConfig getPropertyConfig();

    public abstract boolean showInJdy();

    public abstract Map<String, String> getDetailUniqueRule();
}
