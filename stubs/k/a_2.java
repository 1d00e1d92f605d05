package k;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name k.a_2). */
public class a_2 {
}
