package l;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name l.n_2). */
public class n_2 {
}
