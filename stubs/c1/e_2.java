package c1;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name c1.e_2): the back-press dispatcher; plain. */
public class e_2 {
    /** The back-progress state. */
    public final Progress a = new Progress();
    public d.q f;
    public int g;
    public d_2 h;

    /** The active callback; none here. */
    public d.q c(int priority) {
        return null;
    }

    public void a(Object owner, Object callback, int priority) {
    }

    public static class Progress {
        public boolean c(Object expect, Object update) {
            return false;
        }
    }
}
