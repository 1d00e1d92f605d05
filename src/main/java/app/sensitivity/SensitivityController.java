/*
 * Reads and sets the content-sensitivity flag of one view, found by id in the held activity. Both
 * methods act only on API 35 and later. Below that, reading reports not sensitive and writing only
 * reaches the call with the isSupported message. A missing view leads to the same f_2.m call in
 * both methods and changes nothing.
 */
package app.sensitivity;

import android.os.Build;
import android.view.View;

import androidx.lifecycle.i0_2;

import t4.f_2;

import w0.y_2;

import y3.c_2;

public final class SensitivityController {
    public y_2 activity;
    public final int viewId;
    public final i0_2 viewModel;

    public SensitivityController(int viewId, y_2 activity, i0_2 viewModel) {
        this.activity = activity;
        this.viewId = viewId;
        this.viewModel = viewModel;
        // Registration with the view model happens in the constructor, so no separate setup call
        // is needed.
        viewModel.l = this;
    }

    /**
     * On API 35 and later this returns the view's own value, or 0 after logging if the view is
     * missing. Below API 35 it always returns CONTENT_SENSITIVITY_NOT_SENSITIVE.
     */
    public final int getContentSensitivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            int id = this.viewId;
            View view = this.activity.findViewById(id);
            if (view != null) {
                return view.getContentSensitivity();
            }
            f_2.m("FlutterView with ID " + id + "not found");
            return 0;
        }
        return View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
    }

    public final void setContentSensitivity(int sensitivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            int id = this.viewId;
            View view = this.activity.findViewById(id);
            if (view != null) {
                // Returns early when the value already matches, which avoids a needless invalidate
                // and redraw.
                if (view.getContentSensitivity() == sensitivity) {
                    return;
                }
                view.setContentSensitivity(sensitivity);
                // Asks for a redraw so that the new flag takes effect on screen.
                view.invalidate();
                return;
            }
            f_2.m("FlutterView with ID " + id + "not found");
            return;
        }
        c_2.d("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
    }
}
