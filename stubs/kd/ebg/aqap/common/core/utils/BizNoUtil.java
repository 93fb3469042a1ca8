// Host stand-in: <id>_KD_<message>.
package kd.ebg.aqap.common.core.utils;

public class BizNoUtil {
    public static String join(String id, String msg) {
        return id + "_KD_" + msg;
    }

    public static String getId(String bizNo) {
        return bizNo.split("_KD_")[0];
    }

    public static String getMsg(String bizNo) {
        return bizNo.split("_KD_", 2)[1];
    }
}
