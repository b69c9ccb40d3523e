/*
 * Robolectric tests cover the measurement tasks, DelegatingMeasurementApi, the component factory
 * and Api.AbstractClientBuilder. The first test runs each task directly. It then drives the API
 * with an executor that only collects runnables, which tells the queued path from the direct one,
 * and again with an inline executor for the await methods. The second test checks that the factory
 * passes on the exact instances it is given, that the deprecated buildClient forwards its
 * arguments in order, and that a builder with no override throws.
 */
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
import com.google.android.gms.internal.measurement.MeasurementDelegate;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.firebase.components.FirstDependency;
import com.google.firebase.components.InstanceContainer;
import com.google.firebase.components.ProvidedComponent;
import com.google.firebase.components.ThirdDependency;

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
import app.measurement.DelegatingMeasurementApi;
import app.measurement.NetworkRequest;
import app.measurement.ResultDispatchTask;
import app.measurement.ServiceFlushTask;

/** Measurement, the component factory and the client builder. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void measurementTasksAndDelegate() {
        List<Object> got = new ArrayList<>();
        Exception error = new Exception();
        byte[] body = {1};
        Map<String, List<String>> headers = Map.of("h", List.of("v"));
        // The lambda records its five callback arguments in order, so the list can be compared
        // with what the task was given.
        new ResultDispatchTask(new NetworkRequest("req", (key, status, e, b, h) -> got.addAll(Arrays.asList(key, status, e, b, h))),
                204, error, body, headers).run();
        // asList compares elements with equals, and a byte array equals only itself, so the very
        // same body array must arrive.
        assertEquals(Arrays.asList("req", 204, error, body, headers), got);

        MeasurementService service = new MeasurementService();
        service.getOutbox().add("hit");
        // Running the flush task must move the pending hit to flushed and leave pending empty.
        new ServiceFlushTask(service).run();
        assertEquals(List.of("hit"), service.getOutbox().flushed);
        assertTrue(service.getOutbox().pending.isEmpty());

        List<Runnable> queue = new ArrayList<>();
        // With queue::add as the executor every task is parked, so nothing reaches the delegate
        // until the test drains queue.
        DelegatingMeasurementApi api = new DelegatingMeasurementApi(new MeasurementDelegate(queue::add));
        Bundle properties = new Bundle();
        properties.putString("p", "v");
        api.setFirstValue("first");
        api.setSecondValue("second");
        api.setProperties(properties);
        api.logEvent("app", "queued", new Bundle());
        // Four asynchronous calls leave four parked tasks; since none has run, the getters still
        // show the empty state.
        assertEquals(4, queue.size());
        assertNull(api.getFirstValue());
        assertEquals(0, api.getEventCount());
        // Draining in insertion order applies the values in the order the calls were made.
        // Clearing then lets the later check show that logEventNow queued nothing.
        queue.forEach(Runnable::run);
        queue.clear();
        assertEquals("first", api.getFirstValue());
        assertEquals("second", api.getSecondValue());
        assertEquals(Map.of("p", "v"), api.getProperties("app", null, false));
        api.logEventNow("app", "direct", new Bundle());
        assertTrue(queue.isEmpty());
        // Two events are counted: the drained "queued" one and the direct one, both under origin
        // "app".
        assertEquals(2, api.getEventCount());
        assertEquals(2, api.getEventCount("app"));
        assertEquals("direct", api.getEvents("app", "direct").get(0).getString("name"));

        // Runnable::run executes each task inside execute, so both await calls find their holders
        // already filled.
        DelegatingMeasurementApi direct = new DelegatingMeasurementApi(new MeasurementDelegate(Runnable::run));
        direct.setFirstValue("first");
        direct.setSecondValue("second");
        assertEquals("first", direct.awaitFirstValue());
        assertEquals("second", direct.awaitSecondValue());
    }

    @Test
    public void componentProviderAndClientBuilder() {
        Context context = RuntimeEnvironment.getApplication();
        FirstDependency first = new FirstDependency();
        ThirdDependency third = new ThirdDependency();
        // assertSame below checks that the factory hands each constructor argument on as the very
        // instance stored under its class.
        ProvidedComponent built = (ProvidedComponent) ComponentProvider.factory.create(
                new InstanceContainer().add(FirstDependency.class, first).add(Context.class, context).add(ThirdDependency.class, third));
        assertSame(first, built.first);
        assertSame(context, built.context);
        assertSame(third, built.third);

        List<Object> got = new ArrayList<>();
        // Only the newer overload is overridden, so a call that reaches it through the deprecated
        // entry shows the forwarding.
        Api.AbstractClientBuilder<Api.Client, Object> builder = new Api.AbstractClientBuilder<Api.Client, Object>() {
            @Override
            public Api.Client buildClient(Context c, Looper l, ClientSettings s, Object o, ConnectionCallbacks cb, ConnectionFailedListener f) {
                got.addAll(Arrays.asList(c, l, s, o, cb, f));
                return null;
            }
        };
        ClientSettings settings = new ClientSettings(null, null, null);
        GoogleApiClient.OnConnectionFailedListener failed = result -> {};
        // The recorded list must hold the same six arguments, the null callbacks included, which
        // shows the call reached the override unchanged.
        builder.buildClient(context, Looper.getMainLooper(), settings, "options", null, failed);
        assertEquals(Arrays.asList(context, Looper.getMainLooper(), settings, "options", null, failed), got);
        // An anonymous builder with no override falls through to the base buildClient, which
        // throws.
        assertThrows(UnsupportedOperationException.class, () -> new Api.AbstractClientBuilder<Api.Client, Object>() {}
                .buildClient(context, Looper.getMainLooper(), settings, "options", null, failed));
    }
}
