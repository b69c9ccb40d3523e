// Stand-in for AppCompat's activity base: a FragmentActivity with a back-press dispatcher.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /** Back-press dispatcher; onBackPressed() runs the default back action. */
    public final BackDispatcher mOnBackPressedDispatcher = new BackDispatcher();

    public class BackDispatcher {
        public void onBackPressed() {
            // Finishes outright; AndroidX first tries enabled callbacks.
            finish();
        }
    }
}
