// Stand-in for the measurement SDK's API interface that u4.a_2 puts in front of the j3.q_2 delegate.
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface x4_2 {
    void U(String value);

    void a(String value);

    void b(Bundle bundle);

    void c(String first, String second, Bundle bundle);

    void d(String first, String second, Bundle bundle);

    List<Bundle> e(String first, String second);

    String f();

    String g();

    String h();

    String i();

    long j();

    int k(String value);

    Map<String, Object> l(String first, String second, boolean flag);
}
