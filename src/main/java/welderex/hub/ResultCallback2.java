/*
 * Interface marked @KeepForSdk whose deliver passes a result object to a client and may throw
 * RemoteException.
 */
package welderex.hub;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface ResultCallback2<R, A> {
  @KeepForSdk
  void deliver(@NonNull ClientApi.Client client, @NonNull Object result) throws RemoteException;
}
