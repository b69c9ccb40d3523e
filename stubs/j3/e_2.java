// Stand-in for the measurement SDK's queued read: puts the delegate's a() value into the result holder.
package j3;

public final class e_2 implements Runnable {
    private final q_2 delegate;
    private final u9 result;

    public e_2(q_2 delegate, u9 result) {
        this.delegate = delegate;
        this.result = result;
    }

    @Override
    public void run() {
        result.a(delegate.a());
    }
}
