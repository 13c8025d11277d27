/*
 * Final class with no members; the private constructor prevents instantiation.
 */
package com.didi.sdk.business.securityreport.hundredsixtyonepwiyysc;

public final class SecurityApiUtils {
    private SecurityApiUtils() {
        //non instantiable
    }
}
