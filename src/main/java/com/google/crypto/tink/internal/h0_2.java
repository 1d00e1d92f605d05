package com.google.crypto.tink.internal;

public class h0_2 {
}
