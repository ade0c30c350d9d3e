/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.teltetra.pei.photoeditingindia;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.teltetra.pei.photoeditingindia.permission.C2D_MESSAGE";
    }
}
