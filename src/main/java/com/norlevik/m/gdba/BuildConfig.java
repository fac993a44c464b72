package com.norlevik.m.gdba;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
