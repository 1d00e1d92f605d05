package d;

import android.window.BackEvent;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name d.b_2): a back event wrapper; plain. */
public class b_2 {
    public b_2(c1.b_2 backEvent) {
    }

    /** The platform event; none here. */
    public BackEvent a() {
        return null;
    }
}
