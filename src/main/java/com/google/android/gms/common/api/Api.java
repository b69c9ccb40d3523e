/*
 * Describes a client API. Api pairs a name with an AbstractClientBuilder, and Client lists what a
 * built client must answer. ClientKey carries only the client type. ApiOptions, its shared
 * NO_OPTIONS instance and the sub-interfaces that carry an account type the options a builder
 * receives. A client is built through one of the two buildClient overloads, and the deprecated one
 * forwards to the other.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

import api.GoogleApiClient;
import app.apicall.ConnectionCallbacks;
import app.apicall.ConnectionFailedListener;
import common.Feature;

/**
 * Pairs a name with the builder for its client; the key passed to the constructor only fixes the
 * client type C and is not stored.
 */
public final class Api<O extends Api.ApiOptions> {
    public final String name;
    /**
     * A wildcard client type, because the key's C is dropped once construction ends.
     */
    public final AbstractClientBuilder<?, O> clientBuilder;

    /**
     * The shared type parameter C makes the compiler reject a builder and a key for different
     * client types.
     */
    public <C extends Client> Api(@RecentlyNonNull String name, @RecentlyNonNull AbstractClientBuilder<C, O> builder, @RecentlyNonNull ClientKey<C> key) {
        this.name = name;
        clientBuilder = builder;
    }

    /**
     * The contract a built client fulfils; AbstractClientBuilder bounds its T by it.
     */
    public interface Client {
        void onUserSignOut(@RecentlyNonNull BaseGmsClient.SignOutCallbacks listener);

        void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes);

        boolean c();

        Set<Scope> d();

        void e(@RecentlyNonNull String message);

        boolean f();

        int g();

        boolean h();

        @RecentlyNonNull
        Feature[] getAvailableFeatures();

        @RecentlyNonNull
        String j();

        @RecentlyNullable
        String k();

        void connect(@RecentlyNonNull BaseGmsClient.ConnectionProgressReportCallbacks listener);

        boolean m();
    }

    /**
     * ClientKey narrows AnyClientKey to Client types; neither holds state, so only the type
     * parameter matters.
     */
    public static final class ClientKey<C extends Client> extends AnyClientKey<C> {}

    public static class AnyClientKey<C> {}

    public interface ApiOptions {
        /**
         * Shared instance, created once when the interface is initialised.
         */
        @RecentlyNonNull
        NoOptions NO_OPTIONS = new NoOptions();

        /**
         * The public constructor allows more instances, but NO_OPTIONS is the one shared through
         * the interface.
         */
        final class NoOptions implements ApiOptions {
            public NoOptions() {}
        }

        /**
         * The nullable annotation allows the account to be absent, while HasAccountOptions
         * promises a non-null Account.
         */
        interface HasGoogleSignInAccountOptions extends ApiOptions {
            @RecentlyNullable
            GoogleSignInAccount getGoogleSignInAccount();
        }

        interface HasAccountOptions extends ApiOptions {
            @RecentlyNonNull
            Account getAccount();
        }
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {
        @Deprecated
        @RecentlyNonNull
        public T buildClient(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper,
                @RecentlyNonNull ClientSettings settings, @RecentlyNonNull O options,
                @RecentlyNonNull GoogleApiClient.ConnectionCallbacks callbacks, @RecentlyNonNull GoogleApiClient.OnConnectionFailedListener failedListener) {
            // The deprecated overload forwards to the other buildClient, so overriding only that one serves both
            // entry points.
            return buildClient(context, looper, settings, options, (ConnectionCallbacks) callbacks, (ConnectionFailedListener) failedListener);
        }

        @RecentlyNonNull
        public T buildClient(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper,
                @RecentlyNonNull ClientSettings settings, @RecentlyNonNull O options,
                @RecentlyNonNull ConnectionCallbacks callbacks, @RecentlyNonNull ConnectionFailedListener failedListener) {
            // A subclass must override either buildClient; otherwise building a client always throws
            // UnsupportedOperationException.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    /**
     * An empty base that carries only the T and O type parameters.
     */
    public abstract static class BaseClientBuilder<T, O> {}
}
