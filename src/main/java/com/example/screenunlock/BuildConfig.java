package com.example.screenunlock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
