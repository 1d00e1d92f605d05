package w0;

/** Stand-in for androidx.fragment.app.Fragment (build name w0.v_2). */
public class v_2 {
    /** The tag it was added under. */
    public String tag;
}
