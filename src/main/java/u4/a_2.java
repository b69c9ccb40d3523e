package u4;

import android.os.Bundle;

import j3.c_2;
import j3.d_2;
import j3.e_2;
import j3.g_2;
import j3.h_2;
import j3.q_2;
import j3.u9;

import java.util.List;
import java.util.Map;

import app.measurement.x4_2;

public final class a_2 implements x4_2 {
    public final q_2 a;

    /**
     * These calls are handed to a.a.execute and return without waiting for the work to run.
     */
    @Override
    public final void U(String value) {
        a.a.execute(new h_2(a, value));
    }

    @Override
    public final void a(String value) {
        a.a.execute(new g_2(a, value));
    }

    @Override
    public final void b(Bundle bundle) {
        a.a.execute(new c_2(a, bundle));
    }

    @Override
    public final void d(String first, String second, Bundle bundle) {
        a.a.execute(new d_2(a, first, second, bundle));
    }

    @Override
    public final String f() {
        u9 result = new u9();
        // The queued task fills result, which f reads with 500 passed to U; h passes only 50.
        a.a.execute(new h_2(a, result));
        return result.U(500L);
    }

    @Override
    public final String h() {
        u9 result = new u9();
        a.a.execute(new e_2(a, result));
        return result.U(50L);
    }

    public a_2(q_2 delegate) {
        a = delegate;
    }

    /**
     * Unlike the methods above, these call a directly on the caller's thread.
     */
    @Override
    public final void c(String first, String second, Bundle bundle) {
        a.g(first, second, bundle);
    }

    @Override
    public final List<Bundle> e(String first, String second) {
        return a.h(first, second);
    }

    @Override
    public final String g() {
        return a.a();
    }

    @Override
    public final String i() {
        return a.i();
    }

    @Override
    public final long j() {
        return a.j();
    }

    @Override
    public final int k(String value) {
        return a.d(value);
    }

    @Override
    public final Map<String, Object> l(String first, String second, boolean flag) {
        return a.b(first, second, flag);
    }
}
