package d8;

/** Plain stand-in for a kotlinx.coroutines / Kotlin coroutines internal (build name d8.l_2): a completable job; plain. */
public class l_2 extends x0_2 {
    public l_2(boolean active) {
    }

    public boolean F(Object value) {
        return false;
    }
}
