package b0;

import android.view.MenuItem;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name b0.a_2): a support menu item. */
public interface a_2 extends MenuItem {
}
