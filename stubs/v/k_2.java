package v;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/** Stand-in for androidx.core.app.NotificationCompat.Builder (build name v.k_2), on android.app.Notification.Builder. */
public class k_2 {
    // e title, f text, o sub text, g content intent, k priority, x category, s group, G holds icon and flags.
    public final Context context;
    public final String channelId;
    public final Notification G = new Notification();
    public CharSequence e;
    public CharSequence f;
    public CharSequence o;
    public PendingIntent g;
    public int k;
    public String x;
    public String s;
    public j style;

    public k_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** limitCharSequenceLength */
    public static CharSequence b(CharSequence cs) {
        return cs != null && cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }

    /** setStyle */
    public void f(j style) {
        this.style = style;
    }

    /** setFlag */
    public void c(int mask, boolean value) {
        G.flags = value ? G.flags | mask : G.flags & ~mask;
    }

    /** build */
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(G.icon).setContentTitle(e).setContentText(f).setSubText(o).setContentIntent(g)
                .setPriority(k).setCategory(x).setGroup(s).setAutoCancel((G.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.f));
        }
        return builder.build();
    }
}
