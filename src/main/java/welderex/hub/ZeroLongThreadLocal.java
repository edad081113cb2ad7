/*
 * ThreadLocal whose value on each thread starts as the boxed Long 0.
 */
package welderex.hub;

public final class ZeroLongThreadLocal extends ThreadLocal {
  @Override
  public final Object initialValue() {
    return 0L;
  }
}
