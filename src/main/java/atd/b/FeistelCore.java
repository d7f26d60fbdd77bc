/*
 * Runs a Feistel network over one 64-bit block given as two ints and writes the two result halves,
 * swapped, into work. Each round XORs the left half with a subkey, mixes it through four 256-entry
 * tables, and XORs the result into the right half; the last two key words then whiten the output.
 */
package atd.b;

/**
 * Сеть Фейстеля
 */
public class FeistelCore {
    public static void processBlock(int a, int b, boolean encrypt, int rounds,
                                    int[] expandedKey, int[][] te, int[] work) {
        // Decryption reverses the key array in place so the subkeys are used backwards, then
        // reverses it again before returning. With 18 words and 16 rounds, the rounds use words 17
        // down to 2, and words 1 and 0 whiten.
        if (!encrypt)
            reverse(expandedKey);

        for (int i = 0; i < rounds; i++) {
            int v = a ^ expandedKey[i];
            a = b ^ ((te[0][v >>> 24] +
                    te[1][(v >>> 16) & 0xff]) ^
                    te[2][v >>> 8 & 0xff]) +
                            te[3][v & 0xff];
            b = v;
        }

        a = a ^ expandedKey[expandedKey.length - 2];
        b = b ^ expandedKey[expandedKey.length - 1];

        if (!encrypt)
            reverse(expandedKey);

        work[0] = b;
        work[1] = a;
    }

    private static void reverse(int[] exKey) {
        int n = exKey.length / 2;
        for (int i = 0; i < n; i++) {
            int t = exKey[i];
            exKey[i] = exKey[exKey.length - i - 1];
            exKey[exKey.length - i - 1] = t;
        }
    }
}
