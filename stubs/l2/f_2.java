package l2;

/** Plain stand-in for a secure-storage class (build name l2.f_2). */
public class f_2 {
}
