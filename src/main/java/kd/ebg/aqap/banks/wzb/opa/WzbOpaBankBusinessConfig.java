/*
 * Bank-specific business property config that adds nothing to BankPropertyConfig.
 */
package kd.ebg.aqap.banks.wzb.opa;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;

public class WzbOpaBankBusinessConfig extends BankPropertyConfig {
}
