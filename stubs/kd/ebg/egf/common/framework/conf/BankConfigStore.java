// Host stand-in: store of the values an operator entered; the example fills it.
package kd.ebg.egf.common.framework.conf;

import java.util.Properties;

public class BankConfigStore {
    public static final Properties VALUES = new Properties();
}
