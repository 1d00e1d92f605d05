package w0;

import android.app.Activity;

/** Stand-in for androidx.fragment.app.FragmentActivity (build name w0.y_2). */
public class y_2 extends Activity {
    private final k0_2 fragments = new k0_2();

    /** getSupportFragmentManager */
    public k0_2 p() {
        return fragments;
    }
}
