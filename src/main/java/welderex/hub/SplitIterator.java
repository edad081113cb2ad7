/*
 * Splits the input on the four-character separator "#vk " and yields the pieces in order through a
 * small state machine. computeNext finds at most one piece and caches it. nextValue hands the
 * piece out and resets the state, so hasNext can be called any number of times between next calls.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

/**
 * An iterator over the substrings of a string obtained by splitting on another string.
 */
public abstract class SplitIterator implements Iterator<Object> {

    /**
     * Holds the piece found by computeNext until nextValue returns it and clears it.
     */
    @CheckForNull
    public String next;
    /**
     * State values: 1 means a piece is ready, 2 means none is computed, 3 means the input is
     * exhausted, and 4 means a search is running or threw. A state of 0 is rejected.
     */
    public int sequence = 2;
    /**
     * Start index of the next piece, or -1 once the final piece has been produced.
     */
    public int offset = 0;
    /**
     * Number of pieces still allowed. When it reaches 1, the rest of the input becomes the last
     * piece, separators included.
     */
    public int limit = Integer.MAX_VALUE;

    public final CharSequence input;

    public SplitIterator(String input) {
        this.input = input;
    }

    /** Finds the next piece between "#vk " separators and tells whether one is ready. */
    public final boolean computeNext() {
        int state = this.sequence;
        if (state == 4) {
            throw new IllegalStateException();
        }
        int stateIndex = state - 1;
        String value = null;
        if (state == 0) {
            throw null;
        }
        // A state of 1 returns true without searching, so a ready piece is never skipped.
        if (stateIndex != 0) {
            if (stateIndex != 2) {
                // The state is set before searching, so if the search throws, later calls fail
                // with IllegalStateException.
                this.sequence = 4;
                int start = this.offset;
                while (true) {
                    int end = this.offset;
                    if (end == -1) {
                        this.sequence = 3;
                        break;
                    }
                    // The search runs on this object as a DelimitedSplitter, so any other subclass
                    // fails here with ClassCastException.
                    DelimitedSplitter splitter = (DelimitedSplitter) this;
                    CharSequence text = splitter.input;
                    int length = text.length();
                    splitter.options.getClass();
                    // This is the last index where the separator still fits. For "a#vk b", of
                    // length 6, it is 2, so a search starting at 5 stops at once.
                    int lastStart = length - 4;
                    search:
                    while (true) {
                        if (end > lastStart) {
                            end = -1;
                            break;
                        }
                        for (int position = 0; position < 4; position++) {
                            // On the first mismatching character the search moves one position
                            // right and starts comparing again from the separator's first
                            // character.
                            if (text.charAt(position + end) != "#vk ".charAt(position)) {
                                end++;
                                continue search;
                            }
                        }
                        break;
                    }
                    CharSequence chars = this.input;
                    int nextOffset;
                    // With no separator left, the piece runs to the end and offset becomes -1. A
                    // trailing separator therefore yields a final empty piece, and empty input
                    // yields one empty string.
                    if (end == -1) {
                        end = chars.length();
                        this.offset = -1;
                        nextOffset = -1;
                    } else {
                        // The next piece starts just past the four separator characters.
                        nextOffset = end + 4;
                        this.offset = nextOffset;
                    }
                    if (nextOffset == start) {
                        nextOffset++;
                        this.offset = nextOffset;
                        if (nextOffset > chars.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }
                    if (start < end) {
                        chars.charAt(start);
                    }
                    if (start < end) {
                        chars.charAt(end - 1);
                    }
                    int remaining = this.limit;
                    // With a limit of 2, "a#vk b#vk c" yields "a" and then "b#vk c".
                    if (remaining == 1) {
                        end = chars.length();
                        this.offset = -1;
                        if (end > start) {
                            chars.charAt(end - 1);
                        }
                    } else {
                        this.limit = remaining - 1;
                    }
                    // For "a#vk b", the separator is found at 1, so the first piece is "a" and
                    // offset becomes 5. The next call finds no separator, yields "b" and sets
                    // offset to -1, and the call after that sets state 3 and returns false.
                    value = chars.subSequence(start, end).toString();
                    break;
                }
                this.next = value;
                if (this.sequence != 3) {
                    this.sequence = 1;
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final Object nextValue() {
        if (computeNext()) {
            // Resetting to 2 makes the following call search again instead of returning the same
            // piece.
            this.sequence = 2;
            Object obj = this.next;
            this.next = null;
            return obj;
        }
        throw new NoSuchElementException();
    }

    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return computeNext();
    }

    @Override
    public final Object next() {
        return nextValue();
    }

    @Override
    public final void remove() {
        // Removal always throws UnsupportedOperationException.
        throwUnsupported();
        throw null;
    }
}
