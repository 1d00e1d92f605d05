package g0;

/** Stand-in for Flutter's text-input client id and kind pair (build name g0.r_2); plain. */
public class r_2 {
    public int a;

    public r_2(int a, int b) {
    }
}
