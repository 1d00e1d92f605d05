package x3;

/** Plain stand-in for an emoji, text or embedding helper (build name x3.i_2). */
public class i_2 {
}
