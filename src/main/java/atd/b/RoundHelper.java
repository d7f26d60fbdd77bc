/*
 * Holds a copy of the in-place array reversal and the Feistel mixing function, here bound to the
 * S-boxes of FeistelKey.defaultKey.
 */
package atd.b;

/*
Helper for the Feistel round function
*/
public class RoundHelper {
    public int left, right, extra;

    public static void reverse(int[] exKey) {
        int n = exKey.length / 2;
        for (int i = 0; i < n; i++) {
            int t = exKey[i];
            exKey[i] = exKey[exKey.length - i - 1];
            exKey[exKey.length - i - 1] = t;
        }
    }

    public static int roundFunction(int value) {
        FeistelKey sKey = FeistelKey.defaultKey;
        // Mixes the same way as FeistelCore's rounds: add the first two lookups, XOR the third,
        // add the fourth, each indexed by one byte of value from high to low.
        return ((sKey.sBoxes[0][value >>> 24 & 0xff] +
                sKey.sBoxes[1][value >>> 16 & 0xff]) ^
                sKey.sBoxes[2][value >>> 8 & 0xff]) +
                        sKey.sBoxes[3][value & 0xff];
    }
}
