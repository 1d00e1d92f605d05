package c6;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name c6.c_2). */
public class c_2 {
}
