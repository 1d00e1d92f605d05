package v7;

/** Stand-in for kotlin.jvm.internal.Ref.ObjectRef (build name v7.p_2): k = element. */
public class p_2 {
    public Object k;
}
