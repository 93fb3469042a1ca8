/*
 * Builds the paging part of a request body, fixed at 100 rows per page.
 */
package kd.ebg.aqap.banks.wzb.opa.util;

import com.alibaba.fastjson.JSONObject;

public class PackerUtil {
    public static JSONObject getBodyPage(String page) {
        return new JSONObject().fluentPut("pageNum", page).fluentPut("pageSize", "100");
    }
}
