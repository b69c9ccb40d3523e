/*
 * Exercises the API-call layer under Robolectric. It builds ApiCall objects, runs them as
 * ResultTaskCall against the shared client connection, and checks how thrown exceptions become
 * task failures. It also covers cancelling pending work through PendingResultTracker, posting work
 * to the main looper, and the SignInClient connect, suspend and fail cycle. The helpers newCall
 * and run wrap a Fulfiller into a call with no features and run it on the client field, so most
 * checks read the finished task's result or exception.
 */
package app.apicall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.ApiClientConnection;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import accounts.AccountStorage;
import api.ApiException;
import api.ResolvableApiException;
import common.ConnectionResult;
import common.Feature;
import signin.SignInOptions;
import signinimpl.GmsSignInClient;
import signinimpl.SignInRequest;
import signinimpl.SignInResponse;
import tasks.TaskImpl;
import tasks.TaskSource;

/** API calls and SignInClient. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    private final ApiClientConnection<Object> client = new ApiClientConnection<>("client");

    @Test
    public void builderAndResultTaskCall() throws Exception {
        ApiCall.ApiCallBuilder<Object, String> builder = new ApiCall.ApiCallBuilder<>();
        // build rejects a builder whose executeFn was never set, with exactly this message.
        assertEquals("execute parameter required", assertThrows(IllegalArgumentException.class, builder::build).getMessage());
        builder.executeFn = (c, source) -> source.setResult(c + "!");
        assertFalse(builder.build().autoResolveMissingFeatures);
        builder.features = new Feature[] {new Feature("f", 1)};
        ApiCall<Object, String> autoResolving = builder.build();
        assertTrue(autoResolving.autoResolveMissingFeatures);
        // A first constructor argument of 2 combined with an auto-resolving call is refused, while
        // newCall's 0 with a plain call is accepted.
        assertThrows(IllegalArgumentException.class, () -> new ResultTaskCall<>(2, autoResolving, new TaskSource<>(), s -> null));

        assertEquals("client!", run((c, source) -> source.setResult(c + "!")).getResult());
        // A RemoteException from executeFn does not escape runTask; the task fails with an
        // ApiException carrying StatusHelper.REMOTE_EXCEPTION as its status code.
        Exception remote = run((c, source) -> { throw new RemoteException("down"); }).getException();
        assertEquals(ApiException.class, remote.getClass());
        assertEquals(StatusHelper.REMOTE_EXCEPTION, ((ApiException) remote).getStatusCode());
        // Any other exception is passed through as the task's exception unchanged, as the very
        // same instance.
        IllegalStateException boom = new IllegalStateException();
        assertSame(boom, run((c, source) -> { throw boom; }).getException());

        ResultTaskCall<String> call = newCall((c, source) -> {});
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A Status that carries a PendingIntent fails the task with a ResolvableApiException
        // exposing that same PendingIntent as its resolution.
        call.failWithStatus(new Status(6, "resolve", resolution));
        assertSame(resolution, ((ResolvableApiException) call.taskSource.task.getException()).getResolution());
    }

    @Test
    public void singleTaskCallsAndCancelAll() throws Exception {
        // A FeatureCheckCall run against this client completes its task with FALSE rather than
        // failing.
        FeatureCheckCall check = new FeatureCheckCall(new ListenerKey<>(new Object(), "t"), new TaskSource<>());
        check.runTask(client);
        assertEquals(Boolean.FALSE, check.taskSource.task.getResult());
        // doExecute throws DeadObjectException; the other overrides only satisfy the abstract
        // contract.
        SingleTaskCall<Boolean> dead = new SingleTaskCall<Boolean>(0, new TaskSource<>()) {
            @Override public void doExecute(ApiClientConnection<?> c) throws RemoteException { throw new DeadObjectException(); }
            @Override public void trackPending(PendingResultTracker t, boolean always) {}
            @Override public Feature[] getRequiredFeatures(ApiClientConnection<?> c) { return null; }
            @Override public boolean shouldAutoResolve(ApiClientConnection<?> c) { return false; }
        };
        assertThrows(DeadObjectException.class, () -> dead.runTask(client));
        assertTrue(dead.taskSource.task.getException() instanceof ApiException);

        // trackPending registers each call's TaskSource with a flag. cancelAll(false, ...) fails
        // only the entries flagged true, both calls and BasePendingResults. cancelAll(true, ...)
        // fails the rest and empties pendingCallbacks.
        PendingResultTracker tracker = new PendingResultTracker();
        ResultTaskCall<String> loud = newCall((c, s) -> {}), quiet = newCall((c, s) -> {});
        loud.trackPending(tracker, true);
        quiet.trackPending(tracker, false);
        BasePendingResult<String> loudResult = new BasePendingResult<>(), quietResult = new BasePendingResult<>();
        tracker.pendingResults.put(loudResult, true);
        tracker.pendingResults.put(quietResult, false);
        Status status = new Status(16, "cancelled");
        tracker.cancelAll(false, status);
        assertSame(status, ((ApiException) loud.taskSource.task.getException()).status);
        assertSame(status, loudResult.getFailure());
        assertFalse(quiet.taskSource.task.isComplete() || quietResult.isReady());
        // After the partial cancel only the call registered with false is still tracked.
        assertEquals(Set.of(quiet.taskSource), tracker.pendingCallbacks.keySet());
        tracker.cancelAll(true, status);
        assertSame(status, ((ApiException) quiet.taskSource.task.getException()).status);
        assertSame(status, quietResult.getFailure());
        assertTrue(tracker.pendingCallbacks.isEmpty());
    }

    @Test
    public void mainThreadExecutorPostsToMainLooper() {
        List<Looper> ran = new ArrayList<>();
        // execute does not run the runnable inline; it stays queued until the main looper is
        // idled, and then runs on the main looper.
        new MainThreadExecutor().execute(() -> ran.add(Looper.myLooper()));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper()), ran);
    }

    @Test
    public void signInClientSignsInAndReportsFailures() {
        Context context = RuntimeEnvironment.getApplication();
        // The third ClientSettings argument, 7, reappears as the sign-in request's sessionId.
        ClientSettings settings = new ClientSettings(null, Set.of(new Scope("email")), 7);
        SignInClient signIn = new SignInClient(context, new Handler(Looper.getMainLooper()), settings);
        // Builds the GmsSignInClient through SignInClient's own builder and installs it as
        // signInService, so onConnected talks to this instance.
        GmsSignInClient service = (GmsSignInClient) signIn.clientBuilder.buildClient(context, settings, new SignInOptions());
        signIn.signInService = service;
        List<Object> events = new ArrayList<>();
        // Each sign-in request the service sends is captured into events instead of going
        // anywhere.
        service.connect((request, callbacks) -> events.add(request));
        GoogleSignInAccount saved = new GoogleSignInAccount("1", "a@b.c");
        // The account saved here is attached to the request as signInAccount. Because the first
        // ClientSettings argument is null, the request's account is the "<<default account>>"
        // entry of type "com.google".
        AccountStorage.getInstance(context).saveDefaultAccount(saved);
        signIn.onConnected(null);
        SignInRequest request = (SignInRequest) events.remove(0);
        assertEquals("<<default account>>", request.request.account.name);
        assertEquals("com.google", request.request.account.type);
        assertEquals(7, request.request.sessionId);
        assertSame(saved, request.request.signInAccount);

        // Suspending the connection disconnects the service.
        signIn.onConnectionSuspended(1);
        assertFalse(service.isConnected());
        signIn.callbacks = new ClientConnectionCallbacks() {
            @Override public void onSignInResult(SignInResponse response) { events.add(response); }
            @Override public void onSignInFailed(ConnectionResult result) { events.add(result); }
        };
        // With callbacks set, the response is posted to the main looper rather than delivered
        // inline. events stays empty until the idle call, after which a response with status code
        // 8 arrives.
        signIn.onConnected(null);
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, ((SignInResponse) events.remove(0)).connectionResult.statusCode);
        ConnectionResult failed = new ConnectionResult(7, null);
        // onConnectionFailed hands the same ConnectionResult to onSignInFailed synchronously, with
        // no looper step.
        signIn.onConnectionFailed(failed);
        assertEquals(List.of(failed), events);
    }

    /**
     * Builds a plain ApiCall with only executeFn, so it never auto-resolves, and wraps it with
     * first argument 0 and a fresh TaskSource.
     */
    private static ResultTaskCall<String> newCall(Fulfiller<Object, TaskSource<String>> fn) {
        ApiCall.ApiCallBuilder<Object, String> builder = new ApiCall.ApiCallBuilder<>();
        builder.executeFn = fn;
        return new ResultTaskCall<>(0, builder.build(), new TaskSource<>(), s -> null);
    }

    /**
     * Runs the call on the shared client and returns its task. DeadObjectException is declared
     * because runTask can rethrow it.
     */
    private TaskImpl<String> run(Fulfiller<Object, TaskSource<String>> fn) throws DeadObjectException {
        ResultTaskCall<String> call = newCall(fn);
        call.runTask(client);
        return call.taskSource.task;
    }
}
