// Host stand-in.
package kd.ebg.egf.common.constant;

public enum ConfigInputType {
    INTEGER;

    public String getInputType() {
        return "integer";
    }
}
