package com.google.crypto.tink.internal;

/** Stand-in for a library class (build name com.google.crypto.tink.internal.e_2). */
public class e_2 {
}
