// Host stand-in: serial util: <id>_KD_<message>.
package kd.ebg.aqap.common.core.utils;

public class BizNoUtil {
    public static String join(String id, String msg) {
        return id + "_KD_" + msg;
    }

    public static String getId(String bizNo) {
        return bizNo.substring(0, bizNo.indexOf("_KD_"));
    }

    public static String getMsg(String bizNo) {
        return bizNo.substring(bizNo.indexOf("_KD_") + 4);
    }
}
