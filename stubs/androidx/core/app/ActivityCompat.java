package androidx.core.app;

/** Stand-in for a library class (build name androidx.core.app.ActivityCompat). */
public class ActivityCompat {
}
