/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.example.equipment.zyprotection;

public final class Manifest {
        public static final class permission {
            public static final String JPUSH_MESSAGE = "com.example.equipment.zyprotection.permission.JPUSH_MESSAGE";
    }
}
