// Stand-in for the API SDK's status-to-exception mapper given to result calls.
package app.apicall;

import com.google.android.gms.common.api.Status;

public interface ExceptionMapper {
    Exception fromStatus(Status status);
}
