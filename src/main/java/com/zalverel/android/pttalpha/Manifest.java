package com.zalverel.android.pttalpha;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Holds the app's custom permission name used for cloud-to-device push messages.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.zalverel.android.pttalpha.permission.C2D_MESSAGE";
    }
}
