/*
 * Contract for a host that may return its Activity, possibly null, and launches an Intent whose
 * result comes back under requestCode.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface ActivityHost {
    @Nullable
    @KeepForSdk
    Activity getActivity();

    @KeepForSdk
    void startActivityForResult(@NonNull Intent intent, int requestCode);
}
