package i6;

/** Plain stand-in for a Firebase / transport class (build name i6.e_2): a scheduled transport job; plain. */
public class e_2 implements Runnable {
    public e_2(Object scheduler, Object transportContext, Object event, int kind) {
    }

    @Override
    public void run() {
    }
}
