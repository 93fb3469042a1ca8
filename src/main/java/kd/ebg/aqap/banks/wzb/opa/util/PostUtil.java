package kd.ebg.aqap.banks.wzb.opa.util;

import static kd.ebg.aqap.banks.wzb.opa.WzbOpaMetaDataImpl.*;

import com.alibaba.fastjson.JSONObject;
import com.google.common.io.ByteStreams;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PostUtil {
    /**
     * Posts the body SM4 encrypted and SM2 signed, with the appId; returns the bank's answer as sent.
     */
    public static String sendMsg(String body, String url) throws Exception {
        String data = SMHelper.encrypt(body, GetStore.get(sm_key), GetStore.get(sm_vi));
        JSONObject msg = new JSONObject();
        msg.put("appId", GetStore.get(appId));
        msg.put("data", data);
        msg.put("sign", SMHelper.sign(data, GetStore.get(private_key)));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(msg.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
        }
    }
}
