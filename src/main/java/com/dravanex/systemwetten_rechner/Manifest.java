/*
 * Holds the app's cloud messaging permission name as a string constant.
 */
package com.dravanex.systemwetten_rechner;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dravanex.systemwetten_rechner.permission.C2D_MESSAGE";
    }
}
