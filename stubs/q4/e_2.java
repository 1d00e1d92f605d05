package q4;

/** Plain stand-in for an emoji, text or embedding helper (build name q4.e_2); plain. */
public class e_2 {
    public e_2(int kind) {
    }
}
