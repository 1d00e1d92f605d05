package b6;

/** Stand-in for Flutter's TextInputChannel.Configuration (build name b6.q); plain. */
public class q {
    public y4.u_2 j;
}
