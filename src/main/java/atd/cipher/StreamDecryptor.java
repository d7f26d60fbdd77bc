// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.cipher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decryptor of an encrypted resource stream.
 */
public class StreamDecryptor {

    private final InputStream stream;

    /** Takes the stream; the mode, key and schedule are not applied. */
    public StreamDecryptor(InputStream stream, int mode, byte[] key, KeySchedule schedule) {
        // Only the stream is kept, so every byte passes through unchanged whatever mode, key or
        // schedule is given.
        this.stream = stream;
    }

    /** Reads the next byte of the stream and returns it as it is, or -1 at the end. */
    public int read() throws IOException {
        // Gives 0 to 255 per byte; a null stream throws here, not in the constructor.
        return stream.read();
    }

    /** Closes the stream. */
    public void close() throws IOException {
        stream.close();
    }
}
