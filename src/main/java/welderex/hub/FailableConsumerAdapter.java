/*
 * Implements two commons-lang failable consumers: the (Object, long) form forwards to pe1.a, the
 * (Object, Object) form to yc1.c, and andThen to yc1.a. Any Throwable escapes unwrapped through
 * rethrow.
 */
package welderex.hub;

import androidx.fragment.app.Fragment;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailableObjLongConsumer;

public final class FailableConsumerAdapter implements FailableBiConsumer, FailableObjLongConsumer {
    @Override
    public FailableBiConsumer andThen(FailableBiConsumer failableBiConsumer) {
        return yc1.a(this, failableBiConsumer);
    }

    @Override
    public void accept(Object obj, long j) {
        try {
            pe1.a(obj, j);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            yc1.c(obj, obj2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds str + fragment + str2 through StringBuilder.append(Object), so a null fragment
     * appears as the text null.
     */
    public static String concatFragment(String str, Fragment fragment, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(fragment);
        sb.append(str2);
        return sb.toString();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
