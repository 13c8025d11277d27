/*
 * Final and holding no members; the private constructor stops any instantiation.
 */
package com.didi.sdk.business.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc;

public final class PassportApiUtils {
    private PassportApiUtils() {
        //non instantiable
    }
}
