/*
 * Setters are ignored and every getter, getMenu included, gives null, so nothing set on this
 * action mode reads back.
 */
package k;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name k.e_2): an action-mode wrapper around `b`; plain. */
public class e_2 extends ActionMode {
    public final a_2 b;

    public e_2(Context context, a_2 mode) {
        this.b = mode;
    }

    @Override public void setTitle(CharSequence title) { }
    @Override public void setTitle(int resId) { }
    @Override public void setSubtitle(CharSequence subtitle) { }
    @Override public void setSubtitle(int resId) { }
    @Override public void setCustomView(View view) { }
    @Override public void invalidate() { }
    @Override public void finish() { }
    @Override public Menu getMenu() { return null; }
    @Override public CharSequence getTitle() { return null; }
    @Override public CharSequence getSubtitle() { return null; }
    @Override public View getCustomView() { return null; }
    @Override public MenuInflater getMenuInflater() { return null; }
}
