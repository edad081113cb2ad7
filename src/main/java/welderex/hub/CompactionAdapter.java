/*
 * Holds a lookup from pdf417 compaction mode names to numbers, plus one object that implements
 * several commons-lang3 failable interfaces and a constraintlayout Interpolator. Each functional
 * method forwards to a matching *Support helper, or to Transition.g for interpolation. Throwables
 * from those helpers are rethrown through sneakyThrow, so callers can receive checked exceptions
 * that no signature here declares.
 */
package welderex.hub;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableDoubleConsumer;
import org.apache.commons.lang3.function.FailableLongPredicate;
import org.apache.commons.lang3.function.FailableToLongBiFunction;

public final class CompactionAdapter implements FailableConsumer, FailableLongPredicate, Interpolator,
    FailableDoubleConsumer, FailableToLongBiFunction {

  /**
   * 将 pdf417 编码的压缩模式名称转换为编号（AUTO 为 1）。
   */
  public static int fromName(String name) {
    if (name == null) {
      throw new NullPointerException("Name is null");
    }
    if (name.equals("AUTO")) {
      return 1;
    }
    if (name.equals("TEXT")) {
      return 2;
    }
    if (name.equals("BYTE")) {
      return 3;
    }
    // Matching is exact and case-sensitive: "NUMERIC" falls through to 4, while any other string,
    // such as "auto", throws IllegalArgumentException naming it.
    if (!name.equals("NUMERIC")) {
      throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(name));
    }
    return 4;
  }

  @Override
  public void accept(double d) {
    try {
      // Whatever the helper throws, checked or not, leaves this method unchanged through
      // sneakyThrow.
      FailableDoubleConsumerSupport.consume(d);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public FailableLongPredicate and(FailableLongPredicate predicate) {
    return FailableLongPredicateSupport.and(this, predicate);
  }

  @Override
  public FailableConsumer andThen(FailableConsumer consumer) {
    return FailableConsumerSupport.andThen(this, consumer);
  }

  @Override
  public long applyAsLong(Object first, Object second) {
    try {
      return FailableToLongBiFunctionSupport.applyAsLong(first, second);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public float getInterpolation(float f) {
    return Transition.g(f);
  }

  @Override
  public FailableLongPredicate negate() {
    return FailableLongPredicateSupport.negate(this);
  }

  @Override
  public FailableLongPredicate or(FailableLongPredicate predicate) {
    return FailableLongPredicateSupport.or(this, predicate);
  }

  @Override
  public boolean test(long l) {
    try {
      return FailableLongPredicateSupport.test(l);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void accept(Object o) {
    // The argument is treated as a Throwable and rethrown, so a non-Throwable argument fails the
    // cast with ClassCastException.
    Failable.rethrow((Throwable) o);
  }

  @Override
  public FailableDoubleConsumer andThen(FailableDoubleConsumer consumer) {
    return FailableDoubleConsumerSupport.andThen(this, consumer);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original Throwable propagates as it is. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
