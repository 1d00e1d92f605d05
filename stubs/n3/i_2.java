package n3;

/** Stand-in for a Play-services TaskCompletionSource (build name n3.i_2); plain. */
public class i_2 {
    public void b(Object result) {
    }
}
