package d8;

/** Stand-in for kotlinx.coroutines.AbstractCoroutine (build name d8.a_2); plain. */
public abstract class a_2 {
    public a_2(m7.g_2 context, boolean active) {
    }

    public boolean E() {
        return false;
    }

    public void m(Object state) {
    }

    public void i(Object state) {
    }
}
