package m5;

/** Stand-in for a library class (build name m5.c_2). */
public interface c_2 {
}
