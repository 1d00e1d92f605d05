package a2;

/** Stand-in for kotlin.NoWhenBranchMatchedException (build name a2.a_2). */
public class a_2 extends kotlin.NoWhenBranchMatchedException {
}
