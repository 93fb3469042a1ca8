/*
 * SM3 digest whose doFinal writes the 32-byte result from offset zero.
 */
package kd.ebg.aqap.banks.wzb.opa.util.sm3;

import org.bouncycastle.crypto.digests.SM3Digest;

public class SM3 extends SM3Digest {
    public int doFinal(byte[] out) {
        return doFinal(out, 0);
    }
}
