package com.google.crypto.tink.internal;

/** Plain stand-in for a Tink internal class (build name com.google.crypto.tink.internal.e_2): a key parser (`a` its serialization type); plain. */
public class e_2 {
    public Object a;
}
