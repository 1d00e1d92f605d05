package d8;

/** Stand-in for a library class (build name d8.l_2). */
public class l_2 {
}
