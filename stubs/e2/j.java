package e2;

/** Plain stand-in for a Firebase / transport class (build name e2.j): a transport context; plain. */
public class j {
    public String a;
}
