package com.google.crypto.tink.internal;

/** Plain stand-in for a Tink internal class (build name com.google.crypto.tink.internal.k0_2): a parser registry key; plain. */
public class k0_2 {
    public k0_2(Class<?> type, Object serializationType) {
    }
}
