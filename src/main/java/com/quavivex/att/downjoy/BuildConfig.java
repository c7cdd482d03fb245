package com.quavivex.att.downjoy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
