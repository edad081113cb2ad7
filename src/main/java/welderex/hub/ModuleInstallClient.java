/*
 * Service client for the Play services module-install service. ServiceClient binds using the start
 * action and descriptor returned here, and createServiceInterface turns the resulting binder into
 * a ModuleInstallServiceProxy. The other overrides supply fixed values to the superclass.
 */
package welderex.hub;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public final class ModuleInstallClient extends ServiceClient {
    public ModuleInstallClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbackHandler connectionCallbacks, ConnectionFailureListener failureListener) {
        super(context, looper, 308, clientSettings, connectionCallbacks, failureListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    @Nullable
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // A local object of the proxy type is used directly. Anything else, including a remote
        // binder, is wrapped in a new proxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        return localInterface instanceof ModuleInstallServiceProxy ? (ModuleInstallServiceProxy) localInterface : new ModuleInstallServiceProxy(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ModuleInstallFeatures.ALL_FEATURES;
    }

    @Override
    @NonNull
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    @NonNull
    public final String getStartServiceAction() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    /**
     * Returning true turns on dynamic lookup in the superclass for this service.
     */
    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
