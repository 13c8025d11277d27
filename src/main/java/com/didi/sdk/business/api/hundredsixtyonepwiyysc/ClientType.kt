/*
 * Declares a source-only IntDef annotation for client-type ints. Lint then flags any value other
 * than the three constants when it is passed, stored in a field or returned.
 */
package com.didi.sdk.business.api.hundredsixtyonepwiyysc

import androidx.annotation.IntDef

/**
 * A new constant must also be listed here, or lint rejects it.
 */
@IntDef(ClientType.CLIENT_TYPE_KQ, ClientType.CLIENT_TYPE_HH, ClientType.CLIENT_TYPE_HXZ)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class ClientType {
    companion object {
        const val CLIENT_TYPE_KQ = 0
        const val CLIENT_TYPE_HH = 1
        const val CLIENT_TYPE_HXZ = 2
    }
}
