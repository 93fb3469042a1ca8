// Host stand-in: the operator's values; the example fills them.
package kd.ebg.egf.common.framework.conf;

import java.util.Properties;

public class BankConfigStore {
    public static final Properties VALUES = new Properties();
}
