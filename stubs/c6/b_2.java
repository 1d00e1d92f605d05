package c6;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name c6.b_2). */
public class b_2 {
}
