// Host stand-in.
package kd.ebg.aqap.common.constant;

public enum DetailUniqueTypeEnum {
    STRING;

    public String getType() {
        return "string";
    }
}
