/*
 * A bottom-style dialog fragment that leaves its view setup to a callback from the caller. It
 * hides the title whenever the message view refreshes. It also sets the top margin of the button
 * row from whether the message is shown. The callback must be set before the view is created.
 */
package com.didi.sdk.business.core.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.view.dialog.kf.bottom_style.KfDialogFragment

class InterceptDialogWithCheckBox constructor(dialogInfo: DialogServiceProvider.DialogInfo) : KfDialogFragment(dialogInfo) {
    /**
     * Set this through the setter before onViewCreatedImpl runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnInterceptPageInitCallback: OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack) {
        mOnInterceptPageInitCallback = callback
    }

    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        mOnInterceptPageInitCallback.onViewInit(this)
    }

    /**
     * Only hides the title and returns false; the content, color, gravity and line-count arguments
     * are not used here.
     */
    override fun refreshMsgView(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        titleTextView()?.visibility = View.GONE
        return false
    }

    override fun refreshButtonViews(button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>, titleViewShown: Boolean, msgViewShown: Boolean) {
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        (buttonContainer()?.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.topMargin = if (msgViewShown) resources.getDimensionPixelSize(R.dimen._34_dp) else resources.getDimensionPixelSize(R.dimen._0_dp)
            // Assigning the params back lets the container apply the new margin.
            buttonContainer()?.layoutParams = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnInterceptPageInitCallBack {
        fun onViewInit(dialog: InterceptDialogWithCheckBox)
    }
}
