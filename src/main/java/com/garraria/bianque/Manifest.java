/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.garraria.bianque;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.garraria.bianque.permission.JPUSH_MESSAGE";
    }
}
