package d8;

/** Stand-in for a library class (build name d8.t_2): the Job context key; plain. */
public class t_2 {
    public static final t_2 l = new t_2();
}
