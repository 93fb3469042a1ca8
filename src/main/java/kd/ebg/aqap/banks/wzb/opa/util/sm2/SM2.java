/*
 * Signs a text's UTF-8 bytes with an SM2 private key on the shared domain; ParametersWithRandom
 * draws a fresh nonce, so two signatures of the same text differ.
 */
package kd.ebg.aqap.banks.wzb.opa.util.sm2;

import org.bouncycastle.crypto.params.*;
import org.bouncycastle.crypto.signers.SM2Signer;

public class SM2 {
    @lombok.SneakyThrows
    public byte[] signWithEncode(String src, SM2KeyPair keyPair) {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(keyPair.getPrivateKey(), SM2Util.DOMAIN)));
        byte[] data = src.getBytes("UTF-8");
        signer.update(data, 0, data.length);
        return signer.generateSignature();
    }
}
