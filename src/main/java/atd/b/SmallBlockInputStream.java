/*
 * Decrypts a stream of 8-byte blocks with FeistelCore, using the subkeys and S-boxes of a
 * FeistelKey built in the constructor, and chains blocks CBC-style when mode is 2. fill reads each
 * block plus one lookahead byte from the buffered source, decrypts the block in place, and sets
 * position and limit. read, skip and available hand out bytes from block. A -1 lookahead marks the
 * final block, whose last byte gives the number of padding bytes to drop. rekeyInterval and
 * maxRotation define a repeating window of blocks that are decrypted, while the other blocks pass
 * through.
 */
package atd.b;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream-обертка над блочным шифром на Фейстеле:
 * 64-битный блок.
 */
public class SmallBlockInputStream extends FilterInputStream {
    private FeistelKey cipher;
    private byte[] block;
    /**
     * Holds the previous ciphertext block for CBC, starting as the IV; savedChain keeps the
     * current ciphertext while block is overwritten.
     */
    private byte[] chain;
    private byte[] savedChain;
    /**
     * Both start at 8 so the first read loads a block.
     */
    private int position = 8, limit = 8;
    private int mode;
    private int[] work = new int[2];
    private int pendingByte = Integer.MAX_VALUE;
    private final int rounds;

    private int rotation = 1;

    private final int rekeyInterval;
    private final int maxRotation;

    /**
     * @param in  Входной поток
     * @param key Ключ
     * @param iv  Вектор инициализации
     * @param mod режим; 2 — сцепление блоков (CBC) с вектором инициализации iv
     */
    public SmallBlockInputStream(InputStream in,
                                 int key[], byte iv[], int rounds,
                                 boolean twoCircles, int mod,
                                 int rekeyInterval, int maxRotation) throws IOException {
        super(new BufferedInputStream(in, 4096));

        // Clamps the round count to 3..16, so 20 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        block = new byte[8];
        chain = new byte[8];
        savedChain = new byte[8];
        work = new int[2];

        mode = mod;
        // Only mode 2 reads iv, which must then hold at least 8 bytes.
        if (mod == 2)
            System.arraycopy(iv, 0, chain, 0, 8);

        cipher = new FeistelKey(key, this.rounds, true, twoCircles);

        this.rekeyInterval = rekeyInterval;
        this.maxRotation = maxRotation;
    }

    public SmallBlockInputStream(InputStream in,
                                 int key[], byte iv[], int rounds,
                                 boolean twoCircles, int mod) throws IOException {
        this(in, key, iv, rounds, twoCircles, mod, 100, 100);
    }

    @Override
    public int read() throws IOException {
        fill();

        int position = this.position;
        if (position >= limit) {
            return -1;
        }

        this.position = position + 1;

        return block[position] & 0xff;
    }

    @Override
    public int read(byte[] dest, int off, int len) throws IOException {
        int n = off + len;

        for (int i = off; i < n; ++i) {
            fill();

            int position = this.position;
            if (position >= limit) {
                return i == off ? -1 : len - (n - i);
            }

            this.position = position + 1;

            dest[i] = block[position];
        }

        return len;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long n = 0;
        while (n < byteCount && read() != -1) {
            ++n;
        }
        return n;
    }

    @Override
    public int available() throws IOException {
        fill();
        return limit - position;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    private void decryptBlock() {
        // The ciphertext is saved before decryption overwrites block, because it becomes the chain
        // value for the next block.
        if (mode == 2)
            System.arraycopy(block, 0, savedChain, 0, block.length);

        // Each half is packed big-endian; the masked terms do not overlap, so + acts as bitwise
        // OR.
        FeistelCore.processBlock((block[0] << 24 & 0xff000000) + (block[1] << 16 & 0xff0000) +
                (block[2] << 8 & 0xff00) + (block[3] & 0xff),
                (block[4] << 24 & 0xff000000) + (block[5] << 16 & 0xff0000) +
                        (block[6] << 8 & 0xff00) + (block[7] & 0xff),
                false, rounds, cipher.subkeys,
                cipher.sBoxes, work);

        // work[0] fills bytes 0..3 and work[1] fills bytes 4..7, both big-endian.
        int x0 = work[0];
        int x1 = work[1];

        block[0] = (byte) (x0 >> 24);
        block[1] = (byte) (x0 >> 16);
        block[2] = (byte) (x0 >> 8);
        block[3] = (byte) x0;

        block[4] = (byte) (x1 >> 24);
        block[5] = (byte) (x1 >> 16);
        block[6] = (byte) (x1 >> 8);
        block[7] = (byte) x1;

        if (mode == 2) {
            // In CBC mode the plaintext is the decrypted block XOR the previous ciphertext; this
            // block's ciphertext then becomes the new chain value.
            for (int i = 0; i < 8; i++)
                block[i] ^= chain[i];

            System.arraycopy(savedChain, 0, chain, 0, savedChain.length);
        }
    }

    private int fill() throws IOException {
        if (pendingByte == Integer.MAX_VALUE) {
            pendingByte = in.read();
        }

        if (position == 8) {
            int offset;

            block[0] = (byte) pendingByte;

            // An empty source, or a full read of a final block whose padding byte is 0, reaches
            // this point and throws instead of returning -1.
            if (pendingByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            offset = 1;
            do {
                int read = in.read(block, offset, 8 - offset);
                if (read <= 0) {
                    break;
                }
                offset += read;
            } while (offset < 8);

            if (offset < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            // Equal values decrypt every block. Otherwise only the first rekeyInterval blocks of
            // each maxRotation-block cycle are decrypted, and blocks that pass through leave chain
            // unchanged.
            if (rekeyInterval == maxRotation) {
                decryptBlock();
            } else {
                if (rotation <= rekeyInterval)
                    decryptBlock();
                if (rotation < maxRotation)
                    ++rotation;
                else
                    rotation = 1;
            }

            pendingByte = in.read();

            position = 0;
            // the last byte of the final block holds the padding length
            limit = pendingByte >= 0
                    ? 8
                    : 8 - (block[8 - 1] & 0xff);

            if (limit < 0) {
                throw new IllegalStateException("invalid padding");
            }
        }

        return limit;
    }
}
