/*
 * Holds the standard Base64 alphabet and its reverse lookup table, both filled once in the static
 * initializer.
 */
package codec;

public abstract class Base64 {

    public static final char[] ALPHABET = new char[64];

    /**
     * Indexed by ASCII code; its 128 entries cover every alphabet character.
     */
    public static final byte[] DECODE_TABLE = new byte[128];

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            ALPHABET[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            ALPHABET[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            ALPHABET[i++] = c;
        }
        ALPHABET[i++] = '+';
        ALPHABET[i] = '/';
        // Every entry starts at -1, which marks a character outside the alphabet. The next loop
        // then overwrites the 64 valid entries; for example, 'a' (97) maps to 26.
        for (i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 0; i < ALPHABET.length; i++) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }

    }

}
