// Stand-in for the measurement SDK's queued task: with a value it sets what the delegate's i() answers;
// with a result holder it puts i() into the holder.
package j3;

public final class h_2 implements Runnable {
    private final q_2 delegate;
    private final String value;
    private final u9 result;

    public h_2(q_2 delegate, String value) {
        this.delegate = delegate;
        this.value = value;
        this.result = null;
    }

    public h_2(q_2 delegate, u9 result) {
        this.delegate = delegate;
        this.value = null;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) {
            result.a(delegate.i());
        } else {
            delegate.f(value);
        }
    }
}
