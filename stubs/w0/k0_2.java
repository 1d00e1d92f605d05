package w0;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx.fragment.app.FragmentManager (build name w0.k0_2). */
public class k0_2 {
    private final List<v_2> added = new ArrayList<>();

    public void add(v_2 fragment, String tag) {
        fragment.tag = tag;
        added.add(fragment);
    }

    /** findFragmentByTag */
    public v_2 D(String tag) {
        for (v_2 fragment : added) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /** Plain members of the library role: `c` the fragment store. */
    public app.support.MixedHelper c;

    /** isLoggingEnabled; false here. */
    public static boolean K(int level) {
        return false;
    }

    public void x() {
    }

    public void y(j0_2 operation, boolean allowStateLoss) {
    }
}
