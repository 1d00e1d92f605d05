package d8;

/** Stand-in for a library class (build name d8.t_2). */
public class t_2 {
}
