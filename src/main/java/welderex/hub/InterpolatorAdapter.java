/*
 * Groups unrelated helpers in one class that implements Interpolator, FailableConsumer and
 * FailableToIntFunction. accept and andThen delegate to FailableConsumers, while getInterpolation
 * and applyAsInt always throw UnsupportedOperationException, so an instance is usable only as a
 * consumer. The static helpers scale a float, build a Kotlin property reference, and log an
 * exception under the RequestHub tag.
 */
package welderex.hub;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.welderex.log.api.WelderexLogApi;

import kotlin.reflect.KProperty1;

import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableToIntFunction;

public final class InterpolatorAdapter implements Interpolator, FailableConsumer, FailableToIntFunction {
    public final float getInterpolation(float f) {
        // R8 把库类 Transition 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("Transition.b");
    }

    @Override
    public void accept(Object obj) throws Throwable {
        FailableConsumers.noop(obj);
    }

    public org.apache.commons.lang3.function.FailableConsumer andThen(org.apache.commons.lang3.function.FailableConsumer failableConsumer) {
        return FailableConsumers.andThen(this, failableConsumer);
    }

    @Override
    public int applyAsInt(Object obj) throws Throwable {
        // R8 把库类 FailableToIntFunction 的内部 lambda 合并到了这里；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("FailableToIntFunction.NOP");
    }

    /**
     * Subtracts origin, scales by scale, then adds offset. For example, value=5, origin=1, scale=2,
     * offset=3 gives (5-1)*2+3 = 11.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static KProperty1 createProperty(Class owner, String name, String signature, int flags) {
        // Wraps a PropertyReference1Impl built from the owner class, name, JVM signature and flags
        // in Reflection.property1 to obtain a KProperty1.
        return kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, flags));
    }

    public static void logException(Object apiClient, WelderexLogApi welderexLogApi, Exception exc) {
        // getClass only dereferences apiClient, so a null client throws NullPointerException
        // before anything is logged.
        apiClient.getClass();
        welderexLogApi.exception(RequestHub.Companion.getLogTag(), exc);
    }
}
