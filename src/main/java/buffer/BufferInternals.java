/*
 * Static helpers for a buffer held as linked segments: comparing bytes across segment boundaries,
 * taking one text line that ends at a known newline, and matching the buffer's start against a
 * trie of options, plus a constant table of hex digit bytes. The byte-walking helpers move to the
 * next segment when the current one runs out by reloading position, limit and data from it. They
 * share no state except that table.
 */
package buffer;

import dc.h_2;

import jd.g_2;
import jd.q_2;
import jd.u_2;

public abstract class BufferInternals {
    /**
     * Lowercase hexadecimal digit bytes; the entry at index v is the digit for value v, so index
     * 11 holds 'b'.
     */
    public static final byte[] HEX_DIGIT_BYTES;

    /**
     * Compares bytes[1] through bytes[byteCount-1] against the segment data starting at
     * startIndex, so startIndex lines up with bytes[1] and bytes[0] is never checked. Returns
     * false at the first mismatch.
     */
    public static final boolean rangeEquals(u_2 startSegment, int startIndex, byte[] bytes, int byteCount) {
        u_2 segment = startSegment;
        int index = startIndex;
        int limit = segment.c;
        byte[] data = segment.a;
        for (int index2 = 1; index2 < byteCount; ++index2) {
            // When the current segment's limit is reached, index, limit and data are reloaded from
            // segment.f, so a match can span several segments.
            if (index == limit) {
                segment = segment.f;
                h_2.i(segment);
                index = segment.b;
                limit = segment.c;
                data = segment.a;
            }
            if (data[index] != bytes[index2]) {
                return false;
            }
            ++index;
        }
        return true;
    }

    // Reads the text up to the newline at the given index and skips the line ending, including a preceding '\r'.
    public static final String readUtf8Line(g_2 buffer, long limit) {
        h_2.l(buffer, "<this>");
        String readUtf8;
        // limit is the newline's index; testing limit > 0 keeps the '\r' check from reading index
        // -1 when the newline is the first byte.
        if (limit > 0L) {
            long index = limit - 1L;
            // For "ab\r\n" with limit 3, byte 2 is 13, so "ab" is returned and two bytes are
            // skipped. For "ab\n" with limit 2, the later path skips one.
            if (buffer.f(index) == (byte) 13) {
                readUtf8 = buffer.M(index);
                buffer.skip(2L);
                return readUtf8;
            }
        }
        readUtf8 = buffer.M(limit);
        buffer.skip(1L);
        return readUtf8;
    }

    // Walks the options trie across the buffer's segments. Returns the selected option,
    // -1 when nothing matches, or -2 when the data ends mid-match and a truncated result was asked for.
    public static final int selectPrefix(g_2 buffer, q_2 options, boolean selectTruncated) {
        h_2.l(buffer, "<this>");
        h_2.l(options, "options");
        u_2 head = buffer.l;
        int returnValue = -2;
        // With no head segment: -2 when a truncated result is asked for, otherwise -1.
        if (head == null) {
            return (!selectTruncated ? -1 : returnValue);
        }
        int pos = head.b;
        int limit = head.c;
        byte[] data = head.a;
        u_2 head2 = head;
        int result = -1;
        int index = 0;
        label104:
        while (true) {
            // Each trie node begins with nodeOffset and the option it completes (-1 for none);
            // once reached, that option becomes the fallback result.
            int prefixIndex = index + 1;
            int[] trie = options.m;
            int nodeOffset = trie[index];
            int cursor = prefixIndex + 1;
            int prefix = trie[prefixIndex];
            if (prefix != -1) {
                result = prefix;
            }
            if (head2 == null) {
                break;
            }
            int nextStep;
            int nextPos;
            // A negative nodeOffset marks a scan node whose next -nodeOffset ints must all match
            // in order. At index 0, -3 compares against trie[2..4], then takes the next step from
            // trie[5].
            if (nodeOffset < 0) {
                int end = nodeOffset * -1 + cursor;
                while (true) {
                    nextPos = pos + 1;
                    int byteValue = data[pos] & 0xff;
                    int nextCursor = cursor + 1;
                    if (byteValue != trie[cursor]) {
                        return result;
                    }
                    int newIndex;
                    if (nextCursor == end) {
                        newIndex = 1;
                    } else {
                        newIndex = 0;
                    }
                    if (nextPos == limit) {
                        h_2.i(head2);
                        head2 = head2.f;
                        h_2.i(head2);
                        nextPos = head2.b;
                        limit = head2.c;
                        data = head2.a;
                        // Wrapping back to head means the data is used up: a partial scan ends as
                        // truncated, while a completed scan sets head2 to null so the next pass
                        // stops after recording its prefix.
                        if (head2 == head) {
                            if (newIndex == 0) {
                                break label104;
                            }
                            head2 = null;
                        }
                    }
                    if (newIndex != 0) {
                        nextStep = trie[nextCursor];
                        break;
                    }
                    pos = nextPos;
                    cursor = nextCursor;
                }
            } else {
                // Otherwise nodeOffset counts candidate bytes followed by as many next steps. At
                // index 0, an offset of 2 keeps bytes in trie[2..3] and steps in trie[4..5], so
                // matching trie[3] yields trie[5].
                nextPos = pos + 1;
                int byteValue = data[pos] & 0xff;
                int end = cursor + nodeOffset;
                while (true) {
                    if (cursor == end) {
                        return result;
                    }
                    if (byteValue == trie[cursor]) {
                        nextStep = trie[cursor + nodeOffset];
                        if (nextPos == limit) {
                            head2 = head2.f;
                            h_2.i(head2);
                            nextPos = head2.b;
                            limit = head2.c;
                            data = head2.a;
                            if (head2 == head) {
                                head2 = null;
                            }
                        }
                        break;
                    }
                    ++cursor;
                }
            }
            // A non-negative step is the final option; a negative one is the negated index of the
            // next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            index = -nextStep;
            pos = nextPos;
        }
        // The data ended before a final option was reached.
        if (selectTruncated) {
            return -2;
        }
        return result;
    }

    static {
        byte[] bytes = "0123456789abcdef".getBytes(lc.a_2.a);
        h_2.k(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGIT_BYTES = bytes;
    }
}
