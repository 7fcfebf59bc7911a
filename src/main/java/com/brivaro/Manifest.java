/*
 * Holds one permission name constant, grouped under a nested permission class.
 */
package com.brivaro;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sp.tamilvideosongs.permission.C2D_MESSAGE";
    }
}
