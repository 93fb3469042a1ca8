// Host stand-in.
package kd.ebg.egf.common.framework.lang;

@lombok.Value
public class MultiLangEnumBridge {
    String description, resourceID, systemType;
}
