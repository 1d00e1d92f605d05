package h1;

/** Stand-in for Flutter's editable-bounds corner transformer (build name h1.e_2); plain. */
public class e_2 {
    public e_2(boolean affine, double[] transform, double[] bounds) {
    }

    public void a(double x, double y) {
    }
}
