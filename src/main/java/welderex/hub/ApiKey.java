/*
 * Key identifying a client API together with its options and an optional string. equals compares
 * all three fields, and hashCode returns a value that is fixed at construction.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Arrays;

@KeepForSdk
public final class ApiKey<O extends ClientApi.ClientOptions> {
   public final ClientApi api;
   @Nullable
   public final ClientApi.ClientOptions options;
   @Nullable
   public final String accountName;
   public final int cachedHash;

   public ApiKey(ClientApi api, @Nullable ClientApi.ClientOptions options, @Nullable String feature) {
      this.api = api;
      this.options = options;
      this.accountName = feature;
      // The hash comes from the same three values that equals compares, so equal keys hash alike.
      // Because the fields are final, it is computed only once.
      this.cachedHash = Arrays.hashCode(new Object[]{api, options, feature});
   }

   @Override
   public final boolean equals(@Nullable Object o) {
      if (o == null) {
         return false;
      } else if (o == this) {
         return true;
      } else if (!(o instanceof ApiKey)) {
         return false;
      } else {
         ApiKey rhs = (ApiKey)o;
         return EqualityUtils.equal(this.api, rhs.api) && EqualityUtils.equal(this.options, rhs.options) && EqualityUtils.equal(this.accountName, rhs.accountName);
      }
   }

   @Override
   public final int hashCode() {
      return this.cachedHash;
   }
}
