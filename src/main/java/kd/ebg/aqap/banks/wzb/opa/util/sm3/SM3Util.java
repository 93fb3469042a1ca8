/*
 * Hashes strings or byte arrays with SM3 into 32-byte digests, and splits an int into four
 * big-endian bytes.
 */
package kd.ebg.aqap.banks.wzb.opa.util.sm3;

public class SM3Util {
    public static byte[] sm3DigestAsBytes(String content) {
        // Encodes with the platform default charset.
        return sm3DigestAsBytes(content.getBytes());
    }

    public static byte[] sm3DigestAsBytes(byte[] contentBuffer) {

        SM3 sm3 = new SM3();
        sm3.update(contentBuffer, 0, contentBuffer.length);
        byte out[] = new byte[32];
        sm3.doFinal(out);
        return out;
    }


    public static byte[] toByteArray(int i)

    {
        // Most significant byte first, e.g. 0x01020304 gives {1, 2, 3, 4}.
        byte[] byteArray = { (byte) (i >>> 24), (byte) ((i & 0xFFFFFF) >>> 16),
                (byte) ((i & 0xFFFF) >>> 8), (byte) (i & 0xFF) };

        return byteArray;
    }
}
