package com.google.crypto.tink.internal;

/** Stand-in for a library class (build name com.google.crypto.tink.internal.t_2). */
public class t_2 {
}
