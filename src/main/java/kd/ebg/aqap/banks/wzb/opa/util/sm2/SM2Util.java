/*
 * Holds the sm2p256v1 domain used for signing and verifying, and derives a public point from a hex
 * private key.
 */
package kd.ebg.aqap.banks.wzb.opa.util.sm2;

import java.math.BigInteger;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECPoint;

public class SM2Util {
    public static final ECDomainParameters DOMAIN = new ECDomainParameters(GMNamedCurves.getByName("sm2p256v1"));

    public static ECPoint generatePubKeyByPriKey(String priKey) {
        // normalize gives affine coordinates, so getEncoded yields the standard point bytes;
        // non-hex input throws NumberFormatException.
        return DOMAIN.getG().multiply(new BigInteger(priKey, 16)).normalize();
    }
}
