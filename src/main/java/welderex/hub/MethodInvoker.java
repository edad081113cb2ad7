/*
 * Factory that produces an object by reflectively calling a stored method with the target class
 * and Object.class as its two arguments. Its string form is the target class's name.
 */
package welderex.hub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends ReflectiveInstanceFactory {
  public final Method method;
  public final Class targetClass;

  public MethodInvoker(Method method, Class targetClass) {
    this.method = method;
    this.targetClass = targetClass;
  }

  @Override
  public Object newInstance() throws InvocationTargetException, IllegalAccessException {
    // A null receiver means the method must be static; any exception it throws comes back wrapped
    // in InvocationTargetException.
    return this.method.invoke(null, new Object[]{targetClass, Object.class});
  }

  @Override
  public String toString() {
    return targetClass.getName();
  }
}
