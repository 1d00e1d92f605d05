package com.google.crypto.tink.internal;

/** Stand-in for a library class (build name com.google.crypto.tink.internal.g0_2). */
public class g0_2 {
}
