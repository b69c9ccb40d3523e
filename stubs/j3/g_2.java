// Stand-in for the measurement SDK's queued task: sets the value the delegate's a() answers.
package j3;

public final class g_2 implements Runnable {
    private final q_2 delegate;
    private final String value;

    public g_2(q_2 delegate, String value) {
        this.delegate = delegate;
        this.value = value;
    }

    @Override
    public void run() {
        delegate.e(value);
    }
}
