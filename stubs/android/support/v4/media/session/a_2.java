package android.support.v4.media.session;

/** Stand-in for a library class (build name android.support.v4.media.session.a_2). */
public class a_2 {
}
