package m5;

import android.content.Context;

/** Plain stand-in for a secure-storage class (build name m5.c_2): a storage cipher. */
public interface c_2 {
    byte[] d(byte[] input) throws Exception;

    byte[] g(byte[] input) throws Exception;

    void e(Context context);
}
