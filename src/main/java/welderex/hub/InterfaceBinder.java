/*
 * A Binder that is its own IInterface, so asBinder returns this object.
 */
package welderex.hub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 接口绑定器
 */
public class InterfaceBinder extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
