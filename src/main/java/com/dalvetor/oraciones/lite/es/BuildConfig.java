package com.dalvetor.oraciones.lite.es;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
