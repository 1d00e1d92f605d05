package w0;

/** Stand-in for a fragment special-effects controller (build name w0.t0_2); plain. */
public class t0_2 {
    public void c(f_2 effect) {
    }
}
