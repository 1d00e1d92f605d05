package com.google.crypto.tink.internal;

import java.util.HashMap;
import java.util.Map;

/** Plain stand-in for a Tink internal class (build name com.google.crypto.tink.internal.m0_2): a serialization registry's four maps; plain. */
public class m0_2 {
    public final Map<Object, Object> a = new HashMap<>();
    public final Map<Object, Object> b = new HashMap<>();
    public final Map<Object, Object> c = new HashMap<>();
    public final Map<Object, Object> d = new HashMap<>();
}
