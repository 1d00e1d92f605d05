package io.flutter.view;

/** Stand-in for a library class (build name io.flutter.view.i_2): a locale attribute span (`d` the language tag); plain. */
public class i_2 extends k_2 {
    public String d;
}
