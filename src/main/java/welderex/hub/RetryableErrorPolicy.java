/*
 * A shared singleton filter that accepts a fixed set of integer codes.
 */
package welderex.hub;

public final class RetryableErrorPolicy implements IntFilter {
    public static final RetryableErrorPolicy INSTANCE = new RetryableErrorPolicy();

    @Override
    public final boolean accept(int i) {
        if (i == 200 || i == 300 || i == 302 || i == 312 || i == 15000 || i == 304 || i == 305) {
            return true;
        }
        // Besides the listed values, the half-open ranges are accepted. For example, 5 and 225
        // pass, while 7, 14 and any negative number fail.
        return (i >= 0 && i < 7) || (9 <= i && i < 14) || ((43 <= i && i < 46) || ((220 <= i && i < 228) || ((238 <= i && i < 244) || (314 <= i && i < 317))));
    }
}
