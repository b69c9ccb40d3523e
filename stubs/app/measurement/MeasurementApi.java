// Stand-in for the measurement SDK's API interface that app.measurement.DelegatingMeasurementApi puts in front of
// the MeasurementDelegate.
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void setSecondValue(String value);

    void setFirstValue(String value);

    void setProperties(Bundle bundle);

    void logEventNow(String origin, String name, Bundle params);

    void logEvent(String origin, String name, Bundle params);

    List<Bundle> getEvents(String origin, String name);

    String awaitSecondValue();

    String getFirstValue();

    String awaitFirstValue();

    String getSecondValue();

    long getEventCount();

    int getEventCount(String value);

    Map<String, Object> getProperties(String origin, String name, boolean includeInternal);
}
