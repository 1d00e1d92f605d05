package y4;

/** Stand-in for Flutter's autofill configuration (build name y4.u_2); plain. */
public class u_2 {
    public Object n;
}
