/*
 * Creates objects by calling a stored static method with the target class and an int argument, and
 * reports the target class name as its text form.
 */
package welderex.hub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveCall extends InstanceFactory {
  public final Method method;
  public final Class targetClass;
  public final int argument;

  public ReflectiveCall(final Method method, final Class targetClass, final int argument) {
    this.method = method;
    this.targetClass = targetClass;
    this.argument = argument;
  }

  @Override
  public final Object newInstance() throws InvocationTargetException, IllegalAccessException {
    final var args = new Object[2];
    args[0] = targetClass;
    args[1] = argument;
    // The null receiver requires a static method. The int is boxed to Integer and unboxed by
    // invoke, and any exception the method throws arrives wrapped in InvocationTargetException.
    return method.invoke(null, args);
  }

  @Override
  public final String toString() {
    return targetClass.getName();
  }
}
