package com.google.crypto.tink.internal;

/** Stand-in for a library class (build name com.google.crypto.tink.internal.m0_2). */
public class m0_2 {
}
