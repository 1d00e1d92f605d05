package w0;

/** Stand-in for a library class (build name w0.m0_2). */
public class m0_2 {
}
