// Stand-in for the ads SDK's start-up status: whether ads can be requested, and why.
package loading;

public class LoadResult {
    public final boolean ready;
    public final String detail;

    public LoadResult(boolean ready, String detail) {
        this.ready = ready;
        this.detail = detail;
    }
}
