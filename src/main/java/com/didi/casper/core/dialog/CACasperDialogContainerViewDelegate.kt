/*
 * Declares a delegate whose default createDialogContainer supplies no container and returns null.
 */
package com.didi.casper.core.dialog

import androidx.constraintlayout.widget.ConstraintLayout

interface CACasperDialogContainerViewDelegate {

    fun createDialogContainer(): ConstraintLayout? {
        return null
    }
}
