package u2;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * Implementers return a Status from l; the annotation marks it as never null.
 */
public interface h_2 {
    @RecentlyNonNull
    Status l();
}
