package app.measurement;

import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.e_2;

public class ServiceFlushTask extends e_2 {
  public ServiceFlushTask(d_2 service) {
     super(service);
  }

  @Override
  public final void j() {
    ((d_2) d_4).e().j();
  }
}
