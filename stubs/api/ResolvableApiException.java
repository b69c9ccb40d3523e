// Stand-in for the API SDK's resolvable failure: an ApiException whose Status has a resolution intent.
package api;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return status.resolution;
    }
}
