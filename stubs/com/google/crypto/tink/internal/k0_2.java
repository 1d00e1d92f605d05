package com.google.crypto.tink.internal;

/** Stand-in for a library class (build name com.google.crypto.tink.internal.k0_2). */
public class k0_2 {
}
