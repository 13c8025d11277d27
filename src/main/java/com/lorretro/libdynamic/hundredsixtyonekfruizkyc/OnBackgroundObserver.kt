/*
 * Callback that receives the tracked activity states and the computed background flag.
 */
package com.lorretro.libdynamic.hundredsixtyonekfruizkyc

import android.util.SparseArray

interface OnBackgroundObserver {
    fun onActivityChanged(stack: SparseArray<String>, background: Boolean)
}
