/*
 * Immutable pair of an SM2 public point and a private scalar.
 */
package kd.ebg.aqap.banks.wzb.opa.util.sm2;

@lombok.Value
public class SM2KeyPair {
    org.bouncycastle.math.ec.ECPoint publicKey;
    java.math.BigInteger privateKey;
}
