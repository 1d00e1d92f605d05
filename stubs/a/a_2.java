package a;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name a.a_2). */
public class a_2 {
}
