package y4;

import android.os.Bundle;
import android.os.Parcel;

/** Stand-in for Firebase's RemoteMessage (build name y4.t_2); plain. */
public class t_2 {
    public final Bundle k = new Bundle();

    /** The notification part; none here. */
    public Object c() {
        return null;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(k);
    }
}
