package com.valnono.christmas.biblequiz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
