package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.measurement.internal.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.GoogleApiClient;
import app.apicall.ConnectionCallbacks;
import app.apicall.ConnectionFailedListener;
import app.factory.ComponentProvider;
import app.measurement.NetworkRequest;
import app.measurement.ResultDispatchTask;
import app.measurement.ServiceFlushTask;
import j3.q_2;
import u4.a_2;
import x4.u_2;

/** Jobs 28 (measurement) and 29 (component factory, client builder). */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void measurementTasksAndDelegate() {
        List<Object> got = new ArrayList<>();
        Exception error = new Exception();
        byte[] body = {1};
        Map<String, List<String>> headers = Map.of("h", List.of("v"));
        new ResultDispatchTask(new NetworkRequest("req", (key, status, e, b, h) -> got.addAll(Arrays.asList(key, status, e, b, h))),
                204, error, body, headers).run();
        assertEquals(Arrays.asList("req", 204, error, body, headers), got);

        d_2 service = new d_2();
        service.e().add("hit");
        new ServiceFlushTask(service).run();
        assertEquals(List.of("hit"), service.e().flushed);
        assertTrue(service.e().pending.isEmpty());

        List<Runnable> queue = new ArrayList<>();
        a_2 api = new a_2(new q_2(queue::add));
        Bundle properties = new Bundle();
        properties.putString("p", "v");
        api.a("first");
        api.U("second");
        api.b(properties);
        api.d("app", "queued", new Bundle());
        assertEquals(4, queue.size());
        assertNull(api.g());
        assertEquals(0, api.j());
        queue.forEach(Runnable::run);
        queue.clear();
        assertEquals("first", api.g());
        assertEquals("second", api.i());
        assertEquals(Map.of("p", "v"), api.l("app", null, false));
        api.c("app", "direct", new Bundle());
        assertTrue(queue.isEmpty());
        assertEquals(2, api.j());
        assertEquals(2, api.k("app"));
        assertEquals("direct", api.e("app", "direct").get(0).getString("name"));

        a_2 direct = new a_2(new q_2(Runnable::run));
        direct.a("first");
        direct.U("second");
        assertEquals("first", direct.h());
        assertEquals("second", direct.f());
    }

    @Test
    public void componentProviderAndClientBuilder() {
        Context context = RuntimeEnvironment.getApplication();
        t4.c_2 first = new t4.c_2();
        y4.d_2 third = new y4.d_2();
        v4.b_2 built = (v4.b_2) ComponentProvider.factory.a(
                new u_2().b(t4.c_2.class, first).b(Context.class, context).b(y4.d_2.class, third));
        assertSame(first, built.first);
        assertSame(context, built.context);
        assertSame(third, built.third);

        List<Object> got = new ArrayList<>();
        Api.AbstractClientBuilder<Api.Client, Object> builder = new Api.AbstractClientBuilder<Api.Client, Object>() {
            @Override
            public Api.Client buildClient(Context c, Looper l, ClientSettings s, Object o, ConnectionCallbacks cb, ConnectionFailedListener f) {
                got.addAll(Arrays.asList(c, l, s, o, cb, f));
                return null;
            }
        };
        ClientSettings settings = new ClientSettings(null, null, null);
        GoogleApiClient.OnConnectionFailedListener failed = result -> {};
        builder.buildClient(context, Looper.getMainLooper(), settings, "options", null, failed);
        assertEquals(Arrays.asList(context, Looper.getMainLooper(), settings, "options", null, failed), got);
        assertThrows(UnsupportedOperationException.class, () -> new Api.AbstractClientBuilder<Api.Client, Object>() {}
                .buildClient(context, Looper.getMainLooper(), settings, "options", null, failed));
    }
}
