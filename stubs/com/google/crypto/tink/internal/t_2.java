package com.google.crypto.tink.internal;

/** Plain stand-in for a Tink internal class (build name com.google.crypto.tink.internal.t_2): output prefixes; plain. */
public class t_2 {
    public static final d4.a_2 a = null;

    public static d4.a_2 a(int id) {
        return null;
    }

    public static d4.a_2 b(int id) {
        return null;
    }
}
