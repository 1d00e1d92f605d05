package d;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name d.q): a back callback; `d` its target (`d` kind, `e` owner); plain. */
public class q {
    public Target d;

    public static class Target {
        public int d;
        public Object e;
    }
}
