package r5;

import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.i0_2;

import app.sensitivity.SensitivityController;

import messaging.ReplyResult;

import s5.c_2;

import w0.y_2;

/**
 * Stand-in for Flutter's FlutterFragmentActivity (build name r5.k_2): onCreate adds fragment `J` with a new
 * engine, calls h(engine), shows the FlutterView and serves its flutter/sensitivecontent channel.
 */
public class k_2 extends y_2 {
    public j J;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        J = new j();
        p().add(J, "flutter_fragment");
        J.g0.b = new c_2();
        h(J.g0.b);
        // The FlutterView, and the engine's sensitive-content channel acting on it.
        FrameLayout flutterView = new FrameLayout(this);
        flutterView.setId(FLUTTER_VIEW_ID);
        setContentView(flutterView);
        SensitivityController sensitivity = new SensitivityController(FLUTTER_VIEW_ID, this, new i0_2(null, null));
        ((m.j3) J.g0.b.c.p).setMethodHandler("flutter/sensitivecontent", (call, result) -> {
            ReplyResult reply = (ReplyResult) result;
            switch (call.method) {
                case "isSupported" -> reply.success(Build.VERSION.SDK_INT >= 35);
                case "getContentSensitivity" -> reply.success(sensitivity.getContentSensitivity());
                case "setContentSensitivity" -> {
                    sensitivity.setContentSensitivity((Integer) call.arguments);
                    reply.success(null);
                }
                default -> reply.notImplemented();
            }
        });
    }

    /** The id of the FlutterView stand-in. */
    public static final int FLUTTER_VIEW_ID = 0x0f1e7;

    /** configureFlutterEngine; the app's activity binds its channels here. */
    public void h(c_2 flutterEngine) {
    }

    /** The engine of the Flutter fragment; null before onCreate. */
    public c_2 getFlutterEngine() {
        return J == null ? null : J.g0.b;
    }
}
