package v;

/** Stand-in for androidx.core.app.NotificationCompat.BigTextStyle (build name v.j); `f` is the big text. */
public class j {
    public CharSequence f;

    public j(int kind) {
    }
}
