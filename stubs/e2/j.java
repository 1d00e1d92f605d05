package e2;

/** Stand-in for a library class (build name e2.j): a transport context; plain. */
public class j {
    public String a;
}
