/*
 * Encrypts a byte array with XXTEA over little-endian 32-bit words. encrypt pads the input, packs
 * both data and key with toIntArray, mixes the words in place, then unpacks them back to bytes.
 */
package com.amap.api.col.trace;

/**
 * XXTEA算法加密
 */
public final class XxteaCipher {

	private static int blockSize = 4;

    /**
     * @Description:XXTEA加密
     * @param outByte
     *            待加密的body
     * @param key
     *            密钥
     * @return 加密后的byte值
     */
    public static byte[] encrypt(byte[] outByte, byte[] key) {
        if (outByte.length == 0) {
            return outByte;
        }
        int len = outByte.length % blockSize;
        int rawLen = outByte.length;
        int count = blockSize - len;
        // Padding always adds 1 to 4 bytes, and each added byte holds the pad count. For example,
        // 10 bytes gives count 2 and realLen 12, while 8 bytes gives count 4 and realLen 12.
        int realLen = (rawLen / blockSize + 1) * blockSize;
        byte[] realData = new byte[realLen];
        System.arraycopy(outByte, 0, realData, 0, rawLen);
        for (int i = rawLen; i < realLen; i++) {
            realData[i] = (byte) count;
        }
        int[] input = toIntArray(realData);
        int[] k = toIntArray(key);

        int d, z, y, n, e;
        int sum, p;
        int m = input.length - 1;
        if (m > 0) {
            // A key of fewer than four words is zero-filled to four, because k is indexed by p & 3
            // ^ e, which can reach 3.
            if (k.length < 4) {
                int[] kint = new int[4];
                System.arraycopy(k, 0, kint, 0, k.length);
                k = kint;
            }
            z = input[m];
            y = input[0];
            sum = 0;
            final int DELTA = 0x9e3779b9;
            // The round count falls as the word count grows. For example, 3 words (m = 2) gives 6
            // + 52 / 3 = 23 rounds.
            int q = 6 + 52 / (m + 1);
            while (q-- > 0) {
                sum += DELTA;
                e = sum >>> 2 & 3;
                for (p = 0; p < m; p++) {
                    y = input[p + 1];
                    z = input[p] += ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4))
                            ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
                }
                y = input[0];
                z = input[m] += ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4))
                        ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
            }
        }
        int len0 = input.length << 2;
        byte[] outs = new byte[len0];
        for (int i = 0; i < len0; i++) {
            d = input[i >>> 2] >>> ((i & 3) << 3);
            d &= 0xff;
            outs[i] = (byte) d;
        }
        return outs;
    }

    private static int[] toIntArray(byte[] in) {
        int b = 0;
        byte[] d = in;
        int len = d.length;
        // Trailing bytes beyond a multiple of four are dropped, so a 6-byte key yields one word.
        int[] out = new int[len >>> 2];
        for (int i = 0; i < len; i++) {
            b = d[i] & 0xff;
            // Byte i fills bits (i & 3) * 8 of word i / 4, so the first byte of each word is the
            // least significant.
            out[i >>> 2] |= b << ((i & 3) << 3);
        }
        return out;
    }
    
}
