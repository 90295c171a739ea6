package com.talnozo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
