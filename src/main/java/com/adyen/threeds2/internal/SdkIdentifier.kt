/*
 * Supplies two identifiers: a reference number read from an app asset whose bytes are decrypted as
 * they are read, and an app ID made from a random UUID, kept in encoded form through the
 * PersistenceManager and decoded on return. The asset name, the reflected class and method names
 * and the persistence key are all rebuilt at run time by decryptBytes and decryptText from the
 * tables that the companion's init sets up. The counters counterA/counterB and
 * textCounterA/textCounterB live in the companion, so every instance shares them. Each call moves
 * them modulo 128, and their parity picks the branch that runs, including branches that throw.
 */
package com.adyen.threeds2.internal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import atd.cipher.CharPairState
import atd.cipher.DecryptingInputStream
import atd.cipher.KeySchedule
import atd.cipher.KeyUnmasker
import atd.cipher.StreamDecryptor
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.RttCallingMode
import com.adyen.threeds2.internal.persistence.PersistenceManager
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl
import com.adyen.threeds2.internal.util.AlreadyDestroyedException
import com.adyen.threeds2.internal.util.StringObfuscator
import java.io.InputStream
import java.util.UUID
import kotlin.math.sign

/**
 * Gives out the reference number and the app ID. Every string it needs is decoded from companion
 * state rather than stored as a literal.
 */
internal class SdkIdentifier(
    context: Context,
    private val persistenceManager: PersistenceManager
) {

    /**
     * Only the application context is kept, so a short-lived context passed in, such as an
     * Activity, is not held by this object.
     */
    private val context: Context = context.applicationContext

    /**
     * Decodes the asset file name and opens it by calling a reflectively found method on the
     * AssetManager with that name. The stream is wrapped by decryptStream, and the whole decrypted
     * content is returned as text.
     */
    fun getSdkReferenceNumber(): String {
        counterB = (counterA + 53) % 128
        val assets = context.assets
        val keys = keyBytes
        val fileNameSeed = keys!![10]
        val fileNameOut = arrayOfNulls<Any>(1)
        // Each decode call writes its result into element 0 of a one-element array, and the caller
        // casts it back to String.
        decryptBytes(fileNameSeed, fileNameSeed.toInt() or 0x27, 23, fileNameOut)
        val fileName = fileNameOut[0] as String
        counterB = (counterA + 121) % 128

        // The asset is opened through reflection with encoded class and method names
        val encrypted: InputStream = try {
            val classSeed = keys[10]
            val classOut = arrayOfNulls<Any>(1)
            decryptBytes(classSeed, classSeed.toInt() or 0x1f, classSeed.toShort(), classOut)
            val assetClass = Class.forName(classOut[0] as String)
            val methodSeed = keys[41]
            val lengthSeed = keys[10]
            val methodOut = arrayOfNulls<Any>(1)
            decryptBytes(methodSeed, lengthSeed.toInt(), (lengthSeed.toInt() or 0x1c).toShort(), methodOut)
            assetClass.getMethod(methodOut[0] as String, String::class.java).invoke(assets, fileName) as InputStream
        } catch (e: Throwable) {
            // Method.invoke wraps errors from the called method in an InvocationTargetException.
            // Rethrowing its cause passes on the underlying error, such as an I/O failure opening
            // the asset, and other throwables go out as they are.
            throw e.cause ?: e
        }

        val seed = (ViewConfiguration.getFadingEdgeLength() shr 16) - 1925785501
        // The mode is the sign of the elapsed CPU time plus 9. A positive CPU time gives sign 1
        // and mode 10, and zero gives mode 9.
        val decrypted = decryptStream(encrypted, seed, byteArrayOf(), Process.getElapsedCpuTime().sign + 9)
        // bufferedReader defaults to UTF-8, and use closes the reader and with it the decrypting
        // stream, even if reading fails.
        return decrypted.bufferedReader().use { it.readText() }
    }

    /**
     * Reads the stored ID under a key decoded by decryptText and creates one only when nothing is
     * stored yet. The value is decoded before it is returned.
     */
    fun getSdkAppId(): String {
        val keyIndex = (49 - TextUtils.indexOf("", '0', 0)).toByte()
        val keyLengthValue = View.MeasureSpec.getMode(0) + 31
        val keyOut = arrayOfNulls<Any>(1)
        decryptText(keyIndex, "", keyLengthValue, keyOut)
        var sdkAppId = persistenceManager.getValue(context, (keyOut[0] as String).intern())
        // A missing value, as on first use, makes createSdkAppId both store and return a new ID,
        // so no second read is needed.
        if (sdkAppId == null) {
            counterB = (counterA + 29) % 128
            sdkAppId = createSdkAppId()
            counterB = (counterA + 67) % 128
        }
        val deobfuscated = StringObfuscator.deobfuscate(sdkAppId)
        counterA = (counterB + 85) % 128
        return deobfuscated
    }

    /**
     * Replaces the stored ID with a new one without returning it. Callers read the new value
     * through getSdkAppId.
     */
    fun refreshSdkAppId() {
        val step = counterB + 21
        counterA = step % 128
        if (step % 2 != 0) {
            createSdkAppId()
            val next = counterB + 77
            counterA = next % 128
            if (next % 2 != 0) {
                return
            }
            throw NullPointerException()
        }
        createSdkAppId()
        throw NullPointerException()
    }

    /**
     * Generates a random UUID string, encodes it, stores it under the decoded key and returns the
     * encoded form. getSdkAppId is the one that decodes it.
     */
    private fun createSdkAppId(): String {
        counterB = (counterA + 85) % 128
        val sdkAppId = StringObfuscator.obfuscate(UUID.randomUUID().toString())
        val keyIndex = (50 - Drawable.resolveOpacity(0, 0)).toByte()
        val keyLengthValue = (ViewConfiguration.getTapTimeout() shr 16) + 31
        val keyOut = arrayOfNulls<Any>(1)
        decryptText(keyIndex, "", keyLengthValue, keyOut)
        persistenceManager.setValue(context, (keyOut[0] as String).intern(), sdkAppId)
        val step = counterA + 87
        counterB = step % 128
        if (step % 2 == 0) {
            return sdkAppId!!
        }
        throw NullPointerException()
    }

    // Wraps the asset stream so that its content is decrypted while it is read
    private fun decryptStream(stream: InputStream, seed: Int, key: ByteArray, mode: Int): InputStream {
        // The key is copied because KeyUnmasker changes the array in place, and the caller's array
        // must stay untouched.
        val keyCopy = key.copyOf()
        // Unmasking uses seedByte and seedLong, which initSeedValues sets in the companion's init
        // before any instance method can run.
        KeyUnmasker.unmask(keyCopy, seedByte, seedLong)
        val schedule = KeySchedule.forSeed(seed)
        // StreamDecryptor reads from the asset stream with the unmasked key and the schedule, and
        // DecryptingInputStream presents the result as an ordinary InputStream.
        val decrypted = DecryptingInputStream(StreamDecryptor(stream, mode, keyCopy, schedule))
        val step = counterB + 87
        counterA = step % 128
        if (step % 2 != 0) {
            return decrypted
        }
        throw NullPointerException()
    }

    /**
     * Static state shared by all instances, set once in init: key bytes first, then the character
     * table, then the seeds.
     */
    companion object {
        private var textCounterB = 0
        private var textCounterA = 1
        private var keyLength = 0
        private var charTable: CharArray? = null
        private var seedLong = 0L
        private var seedByte: Byte = 0
        private var counterA = 1
        private var keyBytes: ByteArray? = null
        private var keyChar = '\u0000'
        private var counterB = 0

        init {
            initKeyBytes()
            initCharTable()
            initSeedValues()

            Color.argb(0, 0, 0, 0)
            View.MeasureSpec.getSize(0)

            val step = counterA + 45
            counterB = step % 128

            if (step % 2 != 0) {
                val trap = 4 / 0
            }
        }

        // Decodes a string two characters at a time against the substitution table
        @JvmStatic
        private fun decryptText(
            index: Byte,
            key: String,
            length: Int,
            output: Array<Any?>
        ) {
            // The parity of textCounterA plus 95 decides whether the string is decoded or a
            // NullPointerException is thrown.
            val step = textCounterA + 95
            textCounterB = step % 128

            if (step % 2 == 0) {
                val keyChars = key.toCharArray()
                val state = CharPairState()
                // Each table character is passed through decodeChar. The table is treated as a
                // square grid with keyCode characters per row, where a cell's index is row *
                // keyCode + column.
                val mappedTable = charTable?.let { table ->
                    CharArray(table.size) { i ->
                        RttCallingMode.Companion.decodeChar(table[i])
                    }
                }
                val keyCode = RttCallingMode.Companion.decodeChar(keyChar).code

                val result = CharArray(length)
                val limit: Int

                // An odd length leaves the last character to be handled alone by subtracting
                // index, so the pair loop only sees an even count. For length 5, limit is 4, so
                // pairs (0,1) and (2,3) are decoded and character 4 is decoded alone.
                if (length % 2 != 0) {
                    val oddStep = textCounterA + 47
                    textCounterB = oddStep % 128
                    if (oddStep % 2 == 0) {
                        limit = length - 1
                        result[limit] = (keyChars[limit].code - index).toChar()
                    } else {
                        limit = length + 108
                        result[limit] = (keyChars[limit].code / index).toChar()
                    }
                } else {
                    limit = length
                }
                if (limit > 1) {
                    val loopStep = textCounterB + 33
                    textCounterA = loopStep % 128
                    if (loopStep % 2 != 0) {
                        state.position = 0
                    } else {
                        state.position = 1
                    }
                    // Each pass decodes two characters and moves position on by 2. Whether
                    // position starts at 0 or 1 depends on the counter parity.
                    while (state.position < limit) {
                        state.first = keyChars[state.position]
                        state.second = keyChars[state.position + 1]
                        // Two equal characters in a pair are not looked up in the grid. Each one
                        // is just lowered by index.
                        if (state.first == state.second) {
                            result[state.position] = (state.first.code - index).toChar()
                            result[state.position + 1] = (state.second.code - index).toChar()
                        } else if (AlreadyDestroyedException.g(state, state, keyCode, state, state, keyCode, state, state, keyCode, state, state, keyCode, state) == state.secondColumn) {
                            val firstIndex = SecurityCheckerImpl.sameColumnIndex(state, state, keyCode, keyCode, state, state, keyCode, keyCode, state, keyCode, state)
                            val secondIndex = state.secondRow * keyCode + state.secondColumn
                            result[state.position] = mappedTable!![firstIndex]
                            result[state.position + 1] = mappedTable[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + keyCode - 1) % keyCode
                            state.secondColumn = (state.secondColumn + keyCode - 1) % keyCode
                            val row = state.firstRow * keyCode + state.firstColumn
                            val col = state.secondRow * keyCode + state.secondColumn
                            result[state.position] = mappedTable!![row]
                            result[state.position + 1] = mappedTable[col]
                            textCounterB = (textCounterA + 57) % 128
                        } else {
                            val row = state.firstRow * keyCode + state.secondColumn
                            val col = state.secondRow * keyCode + state.firstColumn
                            result[state.position] = mappedTable!![row]
                            result[state.position + 1] = mappedTable[col]
                        }
                        state.position += 2
                    }
                }
                // Every output character, including a lone trailing one, is XORed with the same
                // constant as the last step.
                for (i in 0 until length) {
                    result[i] = (result[i].code xor 0x359a).toChar()
                }
                output[0] = String(result)
            } else {
                throw NullPointerException()
            }
        }

        // Rebuilds a string from running differences over the key bytes
        @JvmStatic
        private fun decryptBytes(
            startIndex: Byte,
            seed: Int,
            length: Short,
            output: Array<Any?>
        ) {
            // Each output byte is the previous one minus (next key byte + 1). For example, an
            // accumulator of 100 and a key byte of 3 give 96. Only the low 8 bits are stored, so
            // the values wrap.
            var accumulator = startIndex * 14 + 97
            val keys = keyBytes
            // The output length is 32 minus length, so a length of 23 gives a 9-byte string.
            val adjustedLength = 32 - length
            // Key bytes are read from index 43 - seed onward, one per output byte after the first.
            var index = 43 - seed
            val resultArray = ByteArray(adjustedLength)
            val limit = adjustedLength - 1
            var currentIndex = 0

            if (keys == null) {
                accumulator = limit + -index - 1
                index++
            }
            while (true) {
                resultArray[currentIndex] = accumulator.toByte()
                if (currentIndex == limit) {
                    // ISO-8859-1 maps each byte to exactly one character from 0 to 255, so the
                    // string keeps the byte count.
                    output[0] = String(resultArray, kotlin.text.Charsets.ISO_8859_1)
                    return
                }
                currentIndex++
                val nextKey = keys!![index]
                index++
                accumulator = accumulator + -nextKey - 1
            }
        }

        private fun initKeyBytes() {
            keyBytes = byteArrayOf()
            keyLength = 60
        }

        /**
         * keyChar, after decodeChar, gives the grid width that decryptText uses, and charTable is
         * the grid itself.
         */
        private fun initCharTable() {
            keyChar = '\ufb0c'
            charTable = charArrayOf()
        }

        /**
         * Sets the seed values used by KeyUnmasker in decryptStream and advances the shared
         * counters.
         */
        private fun initSeedValues() {
            val step = counterB + 43
            counterA = step % 128
            seedLong = 1336115860063149421L
            seedByte = 93
            val next = counterA + 55
            counterB = next % 128
            if (next % 2 != 0) {
                val trap = 81 / 0
            }
        }
    }
}
