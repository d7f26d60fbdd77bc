/*
 * Builds the AES substitution table, its inverse, four rotated inverse-MixColumns tables and the
 * round constants once, in a static initializer. expandKey uses them to produce the encryption
 * schedule from a 16-byte key. expandDecKey derives the decryption schedule from that schedule by
 * reversing the round order and passing the middle round keys through the tables. splitBytes is a
 * separate helper that cuts an int into 2-bit fields.
 */
package atd.b;

/**
 * AES S-box, inverse S-box, inverse MixColumns tables and key expansion.
 */
public class RoundTables {
    static final byte[] sbox = new byte[256];

    static final byte[] inverseSbox = new byte[256];

    static final int[] te0 = new int[256];

    static final int[] te1 = new int[256];

    static final int[] te2 = new int[256];

    static final int[] te3 = new int[256];

    private static int[] rcon = new int[10];

    static {
        /*
        Generate the S-box
          */
        {
            // α steps through every nonzero field element by repeated multiplication by 3, while β
            // is kept equal to its multiplicative inverse by dividing by 3.
            int α = 1;
            int β = 1;

            for (int i = 0; i < 256; ++i) {
                α = ((α & 0x80) != 0) ? ((α << 1) ^ α ^ 0x1b) : (α << 1) ^ α;

                // The three shift-XOR steps and the 0x09 correction divide β by 3 in GF(2^8); bits
                // above the low byte are never cleared, but they never affect the low byte that is
                // used.
                β = (β ^ (β << 1));
                β = (β ^ (β << 2));
                β = (β ^ (β << 4));
                β = ((β & 0x80) != 0) ? β ^ 0x09 : β;

                /*
                Calculate S[α]
                  */
                sbox[α & 0xff] = (byte) (β ^ 0x63 ^
                        (((β & 0xff) << 1) | ((β & 0xff) >> 7)) ^
                        (((β & 0xff) << 2) | ((β & 0xff) >> 6)) ^
                        (((β & 0xff) << 3) | ((β & 0xff) >> 5)) ^
                        (((β & 0xff) >> 4) | ((β & 0xff) << 4)));
                // α returns to 1 after 255 steps, having visited each nonzero value once; 0 has no
                // inverse, so its entry is set directly to the affine constant 0x63.
                if ((α & 0xff) == 1) {
                    sbox[0] = 0x63;
                    break;
                }
            }
        }

        /*
        Build inverse sbox table
          */
        for (int i = 0; i < 256; i++) {
            // This inversion works because sbox is a permutation of 0..255.
            inverseSbox[(sbox[i] & 0xff)] = (byte) i;
        }

        /*
        Inverse MixColumns tables, indexed by the S-box value of i
        */
        for (int i = 0; i < 256; i++) {
            int b = (i & 0xff);
            int b1 = b;
            // b2, b3 and b4 are b times 2, 4 and 8 in GF(2^8), reduced by 0x11b whenever the shift
            // overflows a byte.
            int b2 = b1 << 1;

            if (b2 >= 256)
                b2 = b2 ^ 0x11b;

            int b3 = b2 << 1;

            if (b3 >= 256)
                b3 = b3 ^ 0x11b;

            int b4 = b3 << 1;

            if (b4 >= 256)
                b4 = b4 ^ 0x11b;

            b = sbox[i] & 0xff;

            int b9 = b4 ^ b1;
            // Packs the column 0e·b, 09·b, 0d·b, 0b·b from the high byte to the low byte: b9 is
            // 9b, b9^b3 is 13b and b9^b2 is 11b.
            int row = (b2 ^ b3 ^ b4) << 24 | b9 << 16 | (b9 ^ b3) << 8 | b9 ^ b2;

            // The entry is stored at index sbox[i], so te0[sbox[x]] yields the inverse-MixColumns
            // column for x itself, which expandDecKey relies on; te1..te3 hold the same word
            // rotated right by 8, 16 and 24 bits.
            te0[b] = row;
            te1[b] = row >>> 8 | row << 24;
            te2[b] = row >>> 16 | row << 16;
            te3[b] = row << 8 | row >>> 24;
        }
        /*
        Fill the rcon table
         */
        int α = 1;
        // rcon[i] holds 2^i in the field, in the top byte: 01, 02, 04 up to 80, then 0x1b and 0x36
        // after reduction.
        rcon[0] = α << 24;
        for (int i = 1; i < 10; i++) {
            α <<= 1;
            if (α >= 256)
                α = α ^ 0x11b;
            rcon[i] = α << 24;
        }

    }

    /*
    Key Expansion
    */
    static int[] expandKey(byte[] key, int roundCount)
            throws IllegalArgumentException {
        int t;

        if (key.length != 16)
            throw new IllegalArgumentException();

        // Precedence makes this (roundCount+1)*4 words, for example 44 words for 10 rounds.
        int[] expandedKey = new int[roundCount + 1 << 2];

        int i;
        for (i = 0, t = 0; i < 4; i++) {
            // Builds big-endian words; the top byte needs no mask because the sign-extension bits
            // are shifted out.
            expandedKey[i] = (key[t++] << 24) |
                    ((key[t++] & 0xff) << 16) |
                    ((key[t++] & 0xff) << 8) |
                    (key[t++] & 0xff);
        }

        int tmp;
        int r, k;
        for (r = 0, k = 4; k < expandedKey.length; k++) {
            tmp = expandedKey[k - 1];

            // On every fourth word, r reaches 0: the previous word is rotated left by one byte,
            // each byte is substituted, and the round constant is XORed in. rcon[(k-4)/4] reaches
            // index roundCount-1, so roundCount can be at most 10.
            if (r == 0) {
                tmp = (sbox[(tmp >>> 16) & 0xff] << 24) |
                        ((sbox[(tmp >>> 8) & 0xff] & 0xff) << 16) |
                        ((sbox[tmp & 0xff] & 0xff) << 8) |
                        ((sbox[tmp >>> 24] & 0xff));
                tmp ^= rcon[(k - 4) / 4];

                r = 4;
            }

            expandedKey[k] = tmp ^ expandedKey[k - 4];
            r--;
        }

        return expandedKey;
    }

    static int[] expandDecKey(byte[] keyArray, int roundCount)
            throws IllegalArgumentException {
        /*
        First create an encryption key schedule
         */
        int[] expandedKey = expandKey(keyArray, roundCount);

        int tmp;
        int l = 4;

        if (keyArray.length != 16)
            throw new IllegalArgumentException();

        int[] expandedDecKey = new int[(roundCount + 1) << 2];

        /*
        Inverse key encryption schedule
        for performing decryption
          */
        tmp = roundCount << 2;
        // The last encryption round key becomes the first decryption round key; tmp ends at
        // 4*roundCount+3, and subtracting 7 moves it to the start of round roundCount-1.
        expandedDecKey[0] = expandedKey[tmp++];
        expandedDecKey[1] = expandedKey[tmp++];
        expandedDecKey[2] = expandedKey[tmp++];
        expandedDecKey[3] = expandedKey[tmp];

        tmp -= 7;

        for (int round = 1; round < roundCount; round++) {
            // Each word is passed through InvMixColumns, with sbox pre-mapping each byte so the te
            // lookup returns that byte's column. tmp advances by 4 here and the -8 steps back one
            // round; for 10 rounds it moves from word 36 down to 0.
            expandedDecKey[l++] = (te0[(sbox[(expandedKey[tmp] >>> 24)]) & 0xff] ^
                    te1[(sbox[(expandedKey[tmp] >>> 16) & 0xff]) & 0xff] ^
                    te2[(sbox[(expandedKey[tmp] >>> 8) & 0xff]) & 0xff] ^
                    te3[(sbox[expandedKey[tmp++] & 0xff]) & 0xff]);
            expandedDecKey[l++] = (te0[(sbox[(expandedKey[tmp] >>> 24)]) & 0xff] ^
                    te1[(sbox[(expandedKey[tmp] >>> 16) & 0xff]) & 0xff] ^
                    te2[(sbox[(expandedKey[tmp] >>> 8) & 0xff]) & 0xff] ^
                    te3[(sbox[expandedKey[tmp++] & 0xff]) & 0xff]);
            expandedDecKey[l++] = (te0[(sbox[(expandedKey[tmp] >>> 24)]) & 0xff] ^
                    te1[(sbox[(expandedKey[tmp] >>> 16) & 0xff]) & 0xff] ^
                    te2[(sbox[(expandedKey[tmp] >>> 8) & 0xff]) & 0xff] ^
                    te3[(sbox[expandedKey[tmp++] & 0xff]) & 0xff]);
            expandedDecKey[l++] = (te0[(sbox[(expandedKey[tmp] >>> 24)]) & 0xff] ^
                    te1[(sbox[(expandedKey[tmp] >>> 16) & 0xff]) & 0xff] ^
                    te2[(sbox[(expandedKey[tmp] >>> 8) & 0xff]) & 0xff] ^
                    te3[(sbox[expandedKey[tmp++] & 0xff]) & 0xff]);
            tmp -= 8;
        }
        // The original key words 0..3 close the schedule unchanged.
        expandedDecKey[l++] = expandedKey[tmp++];
        expandedDecKey[l++] = expandedKey[tmp++];
        expandedDecKey[l++] = expandedKey[tmp++];
        expandedDecKey[l] = expandedKey[tmp];


        return expandedDecKey;
    }

    public static byte[][] splitBytes(int number) {

        // Four groups, one per byte of number starting with the low byte; each group lists that
        // byte's 2-bit fields from the low bits up, so byte 0xE4 gives 0, 1, 2, 3.
        byte[][] array = new byte[8 >> 1][];

        for (int i = 0; i < 4; ++i) {
            int tmp = (number >>> (i << 3));
            array[i] = new byte[] {(byte) (tmp & 3),
                    (byte) (((tmp >> 2) & 3)),
                    (byte) (((tmp >> 4) & 3)),
                    (byte) (((tmp >> 6) & 3))};
        }
        return array;
    }
}
