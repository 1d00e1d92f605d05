package w0;

/** Stand-in for androidx.fragment.app.Fragment (build name w0.v_2). */
public class v_2 {
    /** The tag it was added under. */
    public String tag;

    /** Plain members of the library role: `o` the who id, `F` the child manager, `M` retained, `u` added. */
    public String o;
    public k0_2 F;
    public boolean M;
    public boolean u;
}
