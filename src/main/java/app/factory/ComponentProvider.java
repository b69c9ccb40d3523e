package app.factory;

import android.content.Context;

import t4.c_2;

import v4.b_2;

import x4.e_2;
import x4.f_2;
import x4.u_2;

import y4.d_2;

public final class ComponentProvider implements f_2 {
    public static final f_2 factory = new ComponentProvider();

    @Override // x4.f_2
    public final Object a(e_2 dependencyScope) {
        // The scope must be a u_2; its three lookups are passed to b_2.a in this order.
        return b_2.a((c_2) ((u_2) dependencyScope).a(c_2.class), (Context) ((u_2) dependencyScope).a(Context.class), (d_2) ((u_2) dependencyScope).a(d_2.class));
    }
}
