package b0;

import android.view.MenuItem;

/** Stand-in for a library class (build name b0.a_2): a support menu item. */
public interface a_2 extends MenuItem {
}
