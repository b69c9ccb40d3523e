// Stand-in for the component the factory builds: keeps the three dependencies it was built from.
package v4;

import android.content.Context;

import t4.c_2;
import y4.d_2;

public final class b_2 {
    public final c_2 first;
    public final Context context;
    public final d_2 third;

    private b_2(c_2 first, Context context, d_2 third) {
        this.first = first;
        this.context = context;
        this.third = third;
    }

    public static b_2 a(c_2 first, Context context, d_2 third) {
        return new b_2(first, context, third);
    }
}
