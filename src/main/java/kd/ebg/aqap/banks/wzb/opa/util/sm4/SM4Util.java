/*
 * Encrypts and decrypts with SM4 in CBC mode with PKCS5 padding, handing a Bouncy Castle provider
 * object straight to Cipher.getInstance so the provider needs no registration.
 */
package kd.ebg.aqap.banks.wzb.opa.util.sm4;

import javax.crypto.Cipher;
import javax.crypto.spec.*;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SM4Util {
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    public static byte[] encrypt_Cbc_Padding(byte[] key, byte[] iv, byte[] data) throws Exception {
        return cbc(Cipher.ENCRYPT_MODE, key, iv, data);
    }

    public static byte[] decrypt_Cbc_Padding(byte[] key, byte[] iv, byte[] data) throws Exception {
        return cbc(Cipher.DECRYPT_MODE, key, iv, data);
    }

    private static byte[] cbc(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("SM4/CBC/PKCS5Padding", BC);
        cipher.init(mode, new SecretKeySpec(key, "SM4"), new IvParameterSpec(iv));
        // Key and IV are 16 bytes; a 16-byte input encrypts to 32 bytes, because padding then adds
        // a whole block.
        return cipher.doFinal(data);
    }
}
