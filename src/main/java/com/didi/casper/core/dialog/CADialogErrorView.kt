/*
 * Shows a frame that is inflated from one layout and switches between an error view and a loading
 * view. It also lets the caller attach a click action to its close view.
 */
package com.didi.casper.core.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.didi.casper.core.R

class CADialogErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val errorView: View
    private val loadingView: View
    private val closeDialogView: View

    /**
     * The three lookups must come after inflate, because the child views exist only once the
     * layout is attached to this frame.
     */
    init {
        inflate(context, R.layout.ca_layout_dialog_retry_half, this)
        errorView = findViewById(R.id.error_view)
        loadingView = findViewById(R.id.loading_view)
        closeDialogView = findViewById(R.id.close_dialog_view)
    }

    fun showErrView() {
        errorView.visibility = VISIBLE
        loadingView.visibility = INVISIBLE
    }

    fun showLoading() {
        errorView.visibility = INVISIBLE
        loadingView.visibility = VISIBLE
    }

    fun setCloseDialogViewClickListener(listener: View.OnClickListener) {
        closeDialogView.setOnClickListener(listener)
    }
}
