package com.google.gson.internal;

public class j {
}
