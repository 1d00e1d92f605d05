package j7;

/** Stand-in for kotlin.Unit (build name j7.h_2). */
public class h_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
