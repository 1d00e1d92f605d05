package com.google.crypto.tink.internal;

/** Plain stand-in for a Tink internal class (build name com.google.crypto.tink.internal.u_2): a parameters parser (`a` its serialization type); plain. */
public class u_2 {
    public Object a;
}
