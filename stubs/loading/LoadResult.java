// Stand-in for the ads SDK's start-up status handed to start-up listeners.
package loading;

public class LoadResult {
}
