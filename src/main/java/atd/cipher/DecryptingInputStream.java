// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.cipher;

import java.io.IOException;
import java.io.InputStream;

/**
 * {@link InputStream} over an encrypted resource stream, read through its {@link StreamDecryptor}.
 */
public class DecryptingInputStream extends InputStream {

    private final StreamDecryptor decryptor;

    public DecryptingInputStream(StreamDecryptor decryptor) {
        this.decryptor = decryptor;
    }

    @Override
    public int read() throws IOException {
        // Bytes and the -1 end marker pass straight from the decryptor; read(byte[]) falls back on
        // this single-byte read.
        return decryptor.read();
    }

    @Override
    public void close() throws IOException {
        decryptor.close();
    }
}
