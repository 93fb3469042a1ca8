// Host stand-in.
package kd.ebg.egf.common.framework.meta;

public enum MetaDataConfigType {
    PGP_CONFIG;

    public String getName() {
        return "pgp_config";
    }
}
