/*
 * Sends one request to the bank: encrypts the body, signs the ciphertext with the private key,
 * posts the appId, data and sign envelope as UTF-8, and returns the still-encrypted answer for
 * MsgParser.
 */
package kd.ebg.aqap.banks.wzb.opa.util;

import static kd.ebg.aqap.banks.wzb.opa.WzbOpaMetaDataImpl.*;

import com.alibaba.fastjson.JSONObject;
import com.google.common.io.ByteStreams;

import java.net.*;

public class PostUtil {
    public static String sendMsg(String body, String url) throws Exception {
        String data = SMHelper.encrypt(body, GetStore.get(sm_key), GetStore.get(sm_vi));
        JSONObject msg = new JSONObject().fluentPut("appId", GetStore.get(appId)).fluentPut("data", data).fluentPut("sign", SMHelper.sign(data, GetStore.get(private_key)));
        URLConnection conn = new URL(url).openConnection();
        // On an HTTP connection, setDoOutput makes the request a POST.
        conn.setDoOutput(true);
        conn.getOutputStream().write(msg.toJSONString().getBytes("UTF-8"));
        return new String(ByteStreams.toByteArray(conn.getInputStream()), "UTF-8");
    }
}
