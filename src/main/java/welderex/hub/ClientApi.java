/*
 * Describes an API as a name plus the ClientBuilder that creates its Client. Client lists the
 * calls a built client must answer: connecting and disconnecting, connection state, features,
 * endpoint, version, sign-in need, and account and scopes. ClientOptions and its nested types are
 * the option objects passed when a client is built. buildClientLegacy only forwards to
 * buildClient, and buildClient throws by default, so a working builder must override buildClient.
 */
package welderex.hub;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientApi<O extends ClientApi.ClientOptions> {

    @KeepForSdk
    @VisibleForTesting
    public abstract static class ApiBaseType<T, O> {
    }

    @KeepForSdk
    public static class GenericApiType<C> {
    }

    @KeepForSdk
    public static final class ApiBinding<C extends Client> extends GenericApiType<C> {
    }

    /**
     * The connection lifecycle is connect with callbacks, isConnecting and isConnected for
     * progress, and disconnect to end it.
     */
    @KeepForSdk
    public interface Client {
        @KeepForSdk
        void connect(@NonNull ClientBase.ConnectCallbacks callbacks);

        @KeepForSdk
        void disconnect();

        @Nullable
        @KeepForSdk
        String getAttributionTag();

        @NonNull
        @KeepForSdk
        Feature[] getAvailableFeatures();

        @NonNull
        @KeepForSdk
        String getEndpointName();

        @KeepForSdk
        int getVersion();

        @KeepForSdk
        boolean isAvailable();

        @KeepForSdk
        boolean isConnected();

        @KeepForSdk
        boolean isConnecting();

        @KeepForSdk
        void registerCallbacks(@NonNull ConnectionEventHandler handler);

        @KeepForSdk
        boolean requiresSignIn();

        /**
         * Both the account and the scope set may be null.
         */
        @KeepForSdk
        void setAccountAndScopes(@Nullable com.google.android.gms.common.internal.b account, @Nullable Set<Scope> scopes);

        @KeepForSdk
        void setEndpointName(@NonNull String str);

        @NonNull
        @KeepForSdk
        Set<Scope> getScopes();
    }

    @KeepForSdk
    public static abstract class ClientBuilder<T extends Client, O> extends ApiBaseType<T, O> {
        public ClientBuilder() {}

        @Deprecated
        @NonNull
        @KeepForSdk
        public Client buildClientLegacy(@NonNull Context context, @NonNull Looper looper, @NonNull ClientConfig clientConfig, @NonNull ClientOptions options, @NonNull ApiClientCallbacks.ConnectListener connectListener, @NonNull ApiClientCallbacks.FailureListener failureListener) {
            // Passes its listeners straight through, so it builds exactly what buildClient builds,
            // including the default exception.
            return buildClient(context, looper, clientConfig, options, connectListener, failureListener);
        }

        @NonNull
        @KeepForSdk
        public Client buildClient(@NonNull Context context, @NonNull Looper looper, @NonNull ClientConfig clientConfig, @NonNull ClientOptions options, @NonNull ConnectionListener connectionListener, @NonNull ConnectionFailureListener failureListener) {
            // Both build methods end here unless a subclass overrides this one.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public interface ClientOptions {

        @NonNull
        NoOptions NO_OPTIONS = new NoOptions(0);

        /**
         * Options that supply the Account the client acts for.
         */
        interface AccountOptions extends ClientOptions {
            @NonNull
            Account getAccount();
        }

        final class NoOptions implements ClientOptions {
            public NoOptions() {}

            /**
             * The int argument is ignored; this builds the same object as the no-argument
             * constructor.
             */
            public NoOptions(int i) {}
        }

        /**
         * Options carrying a signed-in account, which may be null.
         */
        interface SignInOptions extends ClientOptions {
            @Nullable
            GoogleSignInAccount getSignInAccount();
        }
    }

    @KeepForSdk
    public <C extends Client> ClientApi(@NonNull String str, @NonNull ClientBuilder<C, O> clientbuilder, @NonNull ApiBinding<C> apibinding) {
        this.apiName = str;
        this.clientBuilder = clientbuilder;
    }

    public final ClientBuilder clientBuilder;
    public final String apiName;
}
