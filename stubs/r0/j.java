package r0;

/** Plain stand-in for an emoji, text or embedding helper (build name r0.j). */
public class j {
}
