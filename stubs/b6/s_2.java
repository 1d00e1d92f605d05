package b6;

/** Stand-in for Flutter's TextEditState (build name b6.s_2); plain. */
public class s_2 {
    public String a;
    public int d;
    public int e;
}
