/*
 * Publishes the device ID service interface on the shared helper's configStore while the service
 * is bound, and clears it on disconnect.
 */
package welderex.hub;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 绑定设备 ID 服务后，将其接口保存到 helper 中。
 */
public final class DeviceIdServiceConnection implements ServiceConnection {

    public final ComponentHolder3 helper;

    public DeviceIdServiceConnection(ComponentHolder3 helper) {
        this.helper = helper;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        ComponentHolder3 helper = this.helper;
        int transactionCode = IBinder.FIRST_CALL_TRANSACTION;
        DeviceIdService deviceIdService;
        // A null binder stores null, so readers of configStore cannot tell this case apart from a
        // disconnect.
        if (service == null) {
            deviceIdService = null;
        } else {
            IInterface localInterface = service.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            // queryLocalInterface returns an implementation only when the binder lives in this
            // process. Otherwise the binder is wrapped in a Stub.Proxy that makes cross-process
            // calls.
            deviceIdService = localInterface instanceof DeviceIdService
                    ? (DeviceIdService) localInterface
                    : new DeviceIdService.Stub.Proxy(service);
        }
        helper.configStore = deviceIdService;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
       helper.configStore = null;
    }
}
