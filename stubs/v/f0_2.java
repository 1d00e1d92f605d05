package v;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Stand-in for androidx.core.app.NotificationManagerCompat (build name v.f0_2). */
public class f0_2 {
    private final NotificationManager manager;

    public f0_2(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** notify */
    public void b(String tag, int id, Notification notification) {
        // Posts straight to NotificationManager, unlike AndroidX, which can use a side channel on
        // old API levels.
        manager.notify(tag, id, notification);
    }
}
