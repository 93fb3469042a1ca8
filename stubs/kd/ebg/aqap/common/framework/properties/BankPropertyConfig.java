// Host stand-in.
package kd.ebg.aqap.common.framework.properties;

public class BankPropertyConfig {
}
