package u2;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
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
public final class a_2<O extends a_2.c_2> {
    public final String b;
    public final a_3<?, O> a;

    public <C extends e_2> a_2(@RecentlyNonNull String name, @RecentlyNonNull a_3<C, O> builder, @RecentlyNonNull f_2<C> key) {
        this.b = name;
        a = builder;
    }

    public interface e_2 {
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

    public static final class f_2<C extends e_2> extends b_2<C> {}

    public static class b_2<C> {}

    public interface c_2 {
        /**
         * Shared instance, created once when the interface is initialised.
         */
        @RecentlyNonNull
        c_3 a = new c_3();

        final class c_3 implements c_2 {
            public c_3() {}
        }

        interface b_2 extends c_2 {
            @RecentlyNullable
            GoogleSignInAccount b();
        }

        interface a_3 extends c_2 {
            @RecentlyNonNull
            Account a();
        }
    }

    public abstract static class a_3<T extends e_2, O> extends d_2<T, O> {
        @Deprecated
        @RecentlyNonNull
        public T a(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper,
                @RecentlyNonNull ClientSettings settings, @RecentlyNonNull O options,
                @RecentlyNonNull GoogleApiClient.ConnectionCallbacks callbacks, @RecentlyNonNull GoogleApiClient.OnConnectionFailedListener failedListener) {
            // The deprecated overload forwards to b, so a subclass overriding only b serves both
            // entry points.
            return b(context, looper, settings, options, callbacks, failedListener);
        }

        @RecentlyNonNull
        public T b(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper,
                @RecentlyNonNull ClientSettings settings, @RecentlyNonNull O options,
                @RecentlyNonNull ConnectionCallbacks callbacks, @RecentlyNonNull ConnectionFailedListener failedListener) {
            // A subclass must override b or a; otherwise building a client always throws
            // UnsupportedOperationException.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public abstract static class d_2<T, O> {}
}
