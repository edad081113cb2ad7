/*
 * IllegalArgumentException whose message combines a fixed prefix, the index and the limit through
 * StringConcat.concat.
 */
package welderex.hub;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int limit) {
        super(StringConcat.concat("Unpaired surrogate at index ", index, "", limit));
    }
}
