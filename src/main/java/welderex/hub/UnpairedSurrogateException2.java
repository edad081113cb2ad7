/*
 * Rejects an unpaired surrogate, with a message naming its index and the limit.
 */
package welderex.hub;

public final class UnpairedSurrogateException2 extends IllegalArgumentException {
   public UnpairedSurrogateException2(final int startIndex, final int limit) {
      super(MessageFormatter2.concat("Unpaired surrogate at index ", startIndex, " of ", limit));
   }
}
