package com.torrano.GetFishy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
