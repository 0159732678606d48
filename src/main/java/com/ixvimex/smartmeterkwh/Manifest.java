/*
 * Holds the app's cloud-message permission name as a string constant.
 */
package com.ixvimex.smartmeterkwh;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixvimex.smartmeterkwh.permission.C2D_MESSAGE";
    }
}
