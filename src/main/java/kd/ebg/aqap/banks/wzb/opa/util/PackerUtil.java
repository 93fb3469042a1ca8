package kd.ebg.aqap.banks.wzb.opa.util;

import com.alibaba.fastjson.JSONObject;

public class PackerUtil {
    /**
     * A body asking for the given page, 100 rows a page.
     */
    public static JSONObject getBodyPage(String page) {
        JSONObject body = new JSONObject();
        body.put("pageNum", page);
        body.put("pageSize", "100");
        return body;
    }
}
