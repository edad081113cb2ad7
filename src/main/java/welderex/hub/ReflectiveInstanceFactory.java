/*
 * Abstract factory whose one method builds a new object and may throw reflective creation
 * exceptions.
 */
package welderex.hub;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.lang.reflect.InvocationTargetException;

@KeepForSdk
public abstract class ReflectiveInstanceFactory {
    public abstract Object newInstance() throws InvocationTargetException, IllegalAccessException, InstantiationException;
}
