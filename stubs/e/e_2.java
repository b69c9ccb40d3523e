// Stand-in for AppCompat's activity base: a FragmentActivity with a back-press dispatcher.
package e;

import androidx.fragment.app.FragmentActivity;

public class e_2 extends FragmentActivity {
    /** Back-press dispatcher; b() runs the default back action. */
    public final BackDispatcher i = new BackDispatcher();

    public class BackDispatcher {
        public void b() {
            finish();
        }
    }
}
