package c1;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name c1.b_2). */
public class b_2 {
}
