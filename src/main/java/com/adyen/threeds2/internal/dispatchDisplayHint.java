package com.adyen.threeds2.internal;

public class dispatchDisplayHint {
    private static byte[] data = null;
    private static int marker;
    // Rolling counters (mod 128) whose parity picks the branch taken in init().
    private static int stepCounter;
    private static int roundCounter;

    // Fills the data buffer and picks the marker value from the counter parity.
    static void init() {
        try {
            int step = ((roundCounter | 79) << 1) - (roundCounter ^ 79);
            stepCounter = step % 128;
            int branch = (step % 2 != 0 ? '1' : '4') != '4' ? 205 : 1;
            if (branch == 205) {
                data = new byte[1114];
                System.arraycopy("".getBytes("ISO-8859-1"), 0, data, 0, 1114);
                marker = 21429;
            } else {
                data = new byte[1114];
                System.arraycopy("".getBytes("ISO-8859-1"), 0, data, 0, 1114);
                marker = 189;
            }
            int round = (stepCounter + 6) - 1;
            roundCounter = round % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
