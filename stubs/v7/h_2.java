package v7;

/** Stand-in for a library class (build name v7.h_2). */
public class h_2 {
}
