/*
 * Holds the settings of an API call: the required features, whether to auto-resolve, and a minimum
 * version. It comes with a builder that refuses to build until an executor is set.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class ApiMethod<A, ResultT> {

    @Nullable
    public final Feature[] features;
    public final boolean autoResolve;
    public final int minVersion;

    @KeepForSdk
    public ApiMethod(@Nullable Feature[] featureArr, boolean z, int i2) {
        this.features = featureArr;
        // Auto-resolve is forced off when no feature list is given, so a true autoResolve implies
        // non-null features; for example (null, true, 0) stores false.
        this.autoResolve = featureArr != null && z;
        this.minVersion = i2;
    }

    @KeepForSdk
    public static final class ApiMethodBuilder<A, ResultT> {
        public ResultCallback2 executor;
        public Feature[] features;
        public boolean autoResolve = true;
        public int minVersion = 0;

        @NonNull
        @KeepForSdk
        public final BuiltApiMethod build() {
            boolean z = false;
            if (this.executor != null) {
                z = true;
            }
            ArgumentChecks.checkArgument(z, "execute parameter required");
            return new BuiltApiMethod(this, this.features, this.autoResolve, this.minVersion);
        }
    }
}
