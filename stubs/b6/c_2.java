package b6;

/** Plain stand-in for an AndroidX activity, fragment or menu class (build name b6.c_2); plain. */
public class c_2 {
    /** The arguments describing a back event; none here. */
    public static Object a(Object backEvent) {
        return null;
    }
}
