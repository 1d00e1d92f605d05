package q3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;

/** Stand-in for androidx.core.content.ContextCompat (build name q3.m_2). */
public class m_2 {
    /** checkSelfPermission */
    public static int d(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** registerReceiver, exported, for senders holding broadcastPermission. */
    public static Intent t(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, broadcastPermission, null, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter, broadcastPermission, null);
    }

    /** Plain: the EmojiCompat font request (DefaultEmojiCompatConfig.create); no font provider here. */
    public static r0.q j(Context context) {
        return null;
    }
}
