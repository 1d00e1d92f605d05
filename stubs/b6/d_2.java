package b6;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name b6.d_2). */
public class d_2 {
}
