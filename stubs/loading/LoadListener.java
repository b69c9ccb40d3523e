// Stand-in for the ads SDK's start-up listener: told once when the SDK start-up has finished.
package loading;

public interface LoadListener {
    void onLoaded(LoadResult result);
}
