/*
 * Turns the bank's raw answer into plaintext JSON: it decrypts with the configured SM key and
 * vector, and throws IllegalStateException with the code and message unless the code is 000000.
 */
package kd.ebg.aqap.banks.wzb.opa.util;

import static kd.ebg.aqap.banks.wzb.opa.WzbOpaMetaDataImpl.*;

import com.alibaba.fastjson.JSONObject;

import lombok.SneakyThrows;

public class MsgParser {
    @SneakyThrows
    public static String getReceMsg(String answer) {
        String msg = SMHelper.decrypt(answer, GetStore.get(sm_key), GetStore.get(sm_vi));
        JSONObject json = JSONObject.parseObject(msg);
        if (!"000000".equals(json.getString("code"))) {
            throw new IllegalStateException(json.getString("code") + " " + json.getString("message"));
        }
        return msg;
    }
}
