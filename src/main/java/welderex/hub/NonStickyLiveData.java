/*
 * A MutableLiveData whose observe also marks the value held at registration as already seen by the
 * new observer. After normal registration it reaches LiveData's private observer map by reflection
 * and finds the wrapper for this observer. It copies the LiveData's current version into that
 * wrapper's last version, so later dispatches skip values that are not newer. Reflection failures
 * are printed and ignored.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public final class NonStickyLiveData<T> extends MutableLiveData<T> {

    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer)
        {
       super.observe(owner, observer);
        try
        {
           Field mObserversField = LiveData.class.getDeclaredField("mObservers");
            mObserversField.setAccessible(true);
            Object mObservers =mObserversField.get(this);
            Class<?> observersClass = mObservers.getClass();
            // get on the observer map must return a Map.Entry whose value is the wrapper; any
            // other result is treated as missing.
            Method method = observersClass.getDeclaredMethod("get", Object.class);
            method.setAccessible(true);
            Object entry;
            entry =method.invoke(mObservers, observer);
            Object wrapper;
            if (entry instanceof Map.Entry) {
                wrapper =((Map.Entry) entry).getValue();
            }
            else {
                wrapper=null;
            }
            if (wrapper==null) {
               throw new NullPointerException("ObserverWrapper can not be null");
            }
            
            // Align the observer's last version with the current one so it does not receive stale data.
            Class<?> wrapperClass=wrapper.getClass();
            // The field is read one class up from the wrapper; if that superclass does not declare
            // it, getDeclaredField throws and the catch only prints it.
            Class<?> superclass=wrapperClass.getSuperclass();
            Field mLastVersionField=superclass.getDeclaredField("mLastVersion");
            mLastVersionField.setAccessible(true);
            
            Field mVersion=LiveData.class.getDeclaredField("mVersion");
            mVersion.setAccessible(true);
            Object mVersionObj=mVersion.get(this);
            mLastVersionField.set(wrapper, mVersionObj);
            mObserversField.setAccessible(false);
            method.setAccessible(false);
            mLastVersionField.setAccessible(false);
            mVersion.setAccessible(false);
        }
        catch (Exception exception){
            
            exception.printStackTrace();
        }
    }
}
