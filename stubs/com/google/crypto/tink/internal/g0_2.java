package com.google.crypto.tink.internal;

/** Plain stand-in for a Tink internal class (build name com.google.crypto.tink.internal.g0_2). */
public class g0_2 {
}
