package q4;

/** Stand-in for a library class (build name q4.e_2); plain. */
public class e_2 {
    public e_2(int kind) {
    }
}
