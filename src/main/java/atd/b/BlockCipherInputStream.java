/*
 * Decrypts a stream of fixed-size blocks of 4 to 8 bytes by XORing each block with bytes from a
 * key stream held in two four-word arrays, and removes trailing padding from the last block. fill
 * reads a whole block plus one lookahead byte from the buffered source, transforms the block in
 * place, and sets position and limit. read, skip and available then hand out bytes from that
 * buffer. When the lookahead byte is -1, the current block is the final one and its last byte
 * gives the padding length. Blocks are transformed only inside a repeating window set by
 * rekeyInterval and maxRotation.
 */
package atd.b;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream-обертка, расшифровывающая поток блоками по 4–8 байт
 * наложением (XOR) ключевого потока.
 */
public class BlockCipherInputStream extends FilterInputStream {
    private final int blockSize;
    private byte[] buffer;
    private long[] keysA = new long[4];
    private long[] keysB = new long[4];
    /**
     * Index of the next byte to hand out from buffer, and the end of its valid bytes; both start
     * at blockSize so the first read triggers fill.
     */
    private int position, limit;
    /**
     * One byte read ahead of the current block; Integer.MAX_VALUE marks that nothing has been read
     * yet, and -1 means the source is exhausted.
     */
    private int pendingByte = Integer.MAX_VALUE;
    /**
     * Selects which of the four key words XORs the next block; it cycles 0 to 3.
     */
    private short keyIndex;

    /**
     * Counts blocks from 1 to maxRotation; a block is transformed only when this count is at most
     * rekeyInterval.
     */
    private int rotation = 1;

    private final int rekeyInterval;
    private final int maxRotation;

    /**
     * @param blockSize Размер блока (в байтах), ограничивается диапазоном 4..8
     * @param keyA      Первое слово ключевого материала A
     * @param keyB      Первое слово ключевого материала B
     * @param seedB     Второе слово ключевого материала B
     * @param keyMask   Маска, накладываемая через XOR на ключевой материал
     */
    public BlockCipherInputStream(InputStream in,
                                  int keyA, int keyB, short blockSize, int seedB,
                                  int keyMask, int rekeyInterval, int maxRotation) throws IOException {
        super(new BufferedInputStream(in, 4096));

        // Clamps the size to 4..8, so 2 becomes 4 and 12 becomes 8; the clamped size also seeds
        // keysA, so the key stream depends on it.
        this.blockSize = Math.min(Math.max(blockSize, 4), 8);
        buffer = new byte[this.blockSize];
        position = this.blockSize;
        limit = this.blockSize;
        keysA = KeyStreamState.create(keyA ^ keyMask, this.blockSize ^ keyMask);
        keysB = KeyStreamState.create(keyB ^ keyMask, seedB ^ keyMask);
        this.rekeyInterval = rekeyInterval;
        this.maxRotation = maxRotation;
    }

    public BlockCipherInputStream(InputStream in, int keyA, int keyB, short blockSize, int seedB, int keyMask) throws IOException {
        this(in, keyA, keyB, blockSize, seedB, keyMask, 100, 100);
    }

    @Override
    public int read() throws IOException {
        fill();

        int position = this.position;
        if (position >= limit) {
            return -1;
        }

        this.position = position + 1;

        return buffer[position] & 0xff;
    }

    @Override
    public int read(byte[] dest, int off, int len) throws IOException {
        int n = off + len;

        for (int i = off; i < n; ++i) {
            fill();

            int position = this.position;
            if (position >= limit) {
                // Returns the number of bytes copied so far, which is i - off, or -1 when the very
                // first byte already hits the end.
                return i == off ? -1 : len - (n - i);
            }

            this.position = position + 1;

            dest[i] = buffer[position];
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
        // Forces a block to be loaded, so this can block on the source or throw on bad input.
        fill();
        return limit - position;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    private void transformBlock() {
        KeyStreamState.advance(keysA, keysB, keyIndex);
        for (int i = 0; i < blockSize; i++) {
            // Byte i takes bits 8i..8i+7 of the current key word, low byte first, after
            // KeyStreamState.advance has been called on the arrays.
            buffer[i] ^= ((keysA[keyIndex] >> 8 * i) & 0xff);
        }
        keyIndex = (short) ((keyIndex + 1) % 4);
    }

    private int fill() throws IOException {
        if (pendingByte == Integer.MAX_VALUE) {
            pendingByte = in.read();
        }

        if (position == blockSize) {
            int offset;

            buffer[0] = (byte) pendingByte;

            if (pendingByte < 0) {
                // Reached when a new block is needed but the source has ended: on an empty source,
                // or after a final block whose padding byte is 0 has been fully read.
                throw new IllegalStateException("unexpected block size");
            }

            offset = 1;
            do {
                int read = in.read(buffer, offset, blockSize - offset);
                if (read <= 0) {
                    break;
                }
                offset += read;
            } while (offset < blockSize);

            if (offset < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }

            // Equal values transform every block. Otherwise, with rekeyInterval 2 and maxRotation
            // 4, blocks 1 and 2 are transformed, blocks 3 and 4 pass through unchanged, and the
            // count then restarts at 1.
            if (rekeyInterval == maxRotation) {
                transformBlock();
            } else {
                if (rotation <= rekeyInterval)
                    transformBlock();
                if (rotation < maxRotation)
                    ++rotation;
                else
                    rotation = 1;
            }

            // This lookahead byte decides whether the block just read is the last one.
            pendingByte = in.read();

            position = 0;
            // the last byte of the final block holds the padding length
            limit = pendingByte >= 0
                    ? blockSize
                    : blockSize - (buffer[blockSize - 1] & 0xff);

            // With blockSize 8, a padding byte of 3 gives limit 5, while a padding byte of 10
            // gives -2 and lands here.
            if (limit < 0) {
                throw new IllegalStateException("invalid padding");
            }
        }

        return limit;
    }
}
