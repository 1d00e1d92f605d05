package w0;

/** Stand-in for a fragment transition effect (build name w0.f_2); plain. */
public class f_2 {
    public final Holder c = new Holder();

    public static class Holder {
        public Object a;
    }
}
