package com.didi.sdk.business.core.dispatch.component

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

/**
 * The envelope dialog of a dispatch push: its title, and a button that closes it.
 */
class EnvelopeDialogFragment(
    private val hostContext: Context,
    private val popInfo: DispatchDmcData.PopInfo?
) : DialogFragment() {

    /**
     * Built on the passed context, not the fragment's; a null popInfo gives no title, and the null
     * listener leaves the button only closing it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(hostContext)
            .setTitle(popInfo?.title)
            .setPositiveButton(R.string.hh_dispatch_know, null)
            .create()
}
