/*
 * A ServiceTask whose work step gets the measurement service's outbox and flushes it.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.android.gms.measurement.internal.ServiceTask;

public class ServiceFlushTask extends ServiceTask {
  public ServiceFlushTask(MeasurementService service) {
     super(service);
  }

  @Override
  public final void work() {
    service.getOutbox().flush();
  }
}
