package io.flutter.view;

/** Plain stand-in for an emoji, text or embedding helper (build name io.flutter.view.i_2): a locale attribute span (`d` the language tag); plain. */
public class i_2 extends k_2 {
    public String d;
}
