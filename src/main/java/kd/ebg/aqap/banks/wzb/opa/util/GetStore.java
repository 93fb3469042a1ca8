/*
 * Reads bank settings by key from BankConfigStore.VALUES and builds the gateway base URL from four
 * of them.
 */
package kd.ebg.aqap.banks.wzb.opa.util;

import kd.ebg.egf.common.framework.conf.BankConfigStore;

public class GetStore {
    public static String get(String key) {
        return BankConfigStore.VALUES.getProperty(key);
    }

    public static String getBaseUrl() {
        // Only the protocol is lower-cased; exchangeUri is appended as is, and a missing protocol
        // throws NullPointerException.
        return get("exchangeProtocol").toLowerCase() + "://" + get("ip") + ":" + get("exchangePort") + get("exchangeUri");
    }
}
