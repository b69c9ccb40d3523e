// Stand-in for the measurement SDK's network request: its key and the listener told how it ended.
package app.measurement;

import java.util.List;
import java.util.Map;

public final class NetworkRequest {
    public interface Listener {
        void onResponse(String requestKey, int status, Exception exception, byte[] body, Map<String, List<String>> headers);
    }

    public final String requestKey;
    public final Listener listener;

    public NetworkRequest(String requestKey, Listener listener) {
        this.requestKey = requestKey;
        this.listener = listener;
    }
}
