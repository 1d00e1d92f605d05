package io.flutter.view;

/** Plain stand-in for an emoji, text or embedding helper (build name io.flutter.view.k_2): a string attribute span (`a` start, `b` end, `c` kind); plain. */
public class k_2 {
    public int a;
    public int b;
    public Object c;
}
