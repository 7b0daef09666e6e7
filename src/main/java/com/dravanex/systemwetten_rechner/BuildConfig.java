package com.dravanex.systemwetten_rechner;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
