package q3;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name q3.d_2). */
public class d_2 {
}
