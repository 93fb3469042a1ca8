package kd.ebg.aqap.banks.wzb.opa.util;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;

import kd.ebg.aqap.banks.wzb.opa.util.sm2.SM2;
import kd.ebg.aqap.banks.wzb.opa.util.sm2.SM2KeyPair;
import kd.ebg.aqap.banks.wzb.opa.util.sm2.SM2Util;
import kd.ebg.aqap.banks.wzb.opa.util.sm4.SM4Util;

import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.pqc.legacy.math.linearalgebra.ByteUtils;

public class SMHelper {

    /**
     * One SM2 instance is shared by every sign call.
     */
    private static SM2 sm2 = new SM2();

    /**
     * SM2签名
     * @param src 原始字符串
     * @param priKey sm2私钥Hex
     * @return 签名结果Hex
     * @throws IOException
     */
    public static String sign(String src ,String priKey) throws IOException{
        // The public key is derived from the private key, so callers pass only the private key
        // hex.
        ECPoint publicKey = SM2Util.generatePubKeyByPriKey(priKey);

        // priKey is read as base 16; a non-hex string throws NumberFormatException.
        BigInteger privateKey = new BigInteger(priKey,16);

        SM2KeyPair sm2KeyPair = new SM2KeyPair(publicKey,privateKey);

        byte[] res = sm2.signWithEncode(src,sm2KeyPair);
        // Hex output is upper-cased, the same as in encrypt.
        return ByteUtils.toHexString(res).toUpperCase();
    }

    /**
     * Sm4的CBC加密
     * @param src   原始字符串
     * @param key   密钥Hex
     * @param iv    初始向量Hex
     * @return 加密结果Hex
     * @throws Exception
     */
    public static String encrypt(String src,String key,String iv) throws Exception {
        // Plaintext is encoded as UTF-8, and decrypt decodes with UTF-8, so the two must stay in
        // step.
        byte[] res =SM4Util.encrypt_Cbc_Padding(ByteUtils.fromHexString(key),ByteUtils.fromHexString(iv),src.getBytes(Charset.forName("UTF-8")));
        return ByteUtils.toHexString(res).toUpperCase();
    }

    /**
     * Sm4的CBC解密
     * @param encryptData   加密Hex
     * @param key   密钥Hex
     * @param iv    初始向量Hex
     * @return  解密结果字符串
     * @throws Exception
     */
    public static String decrypt(String encryptData,String key,String iv)throws Exception {
        byte[] res =SM4Util.decrypt_Cbc_Padding(ByteUtils.fromHexString(key),ByteUtils.fromHexString(iv), ByteUtils.fromHexString(encryptData));
        return new String(res,Charset.forName("UTF-8"));
    }
}
