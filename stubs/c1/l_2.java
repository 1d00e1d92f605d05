package c1;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name c1.l_2). */
public class l_2 {
}
