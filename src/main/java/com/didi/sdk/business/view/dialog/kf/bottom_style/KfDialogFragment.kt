/*
 * Builds a bottom dialog in code from the server's DialogInfo: a white vertical column of title,
 * message, a free container and a row of buttons. onCreateView makes the parts and keeps
 * references to them. onViewCreated fills them from the info, passing on whether the title and
 * message show, and then calls onViewCreatedImpl. onStart pins the window to the screen's bottom
 * at full width. The references are dropped in onDestroyView, so the accessors give null outside
 * the view's life.
 */
package com.didi.sdk.business.view.dialog.kf.bottom_style

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider

/**
 * A dialog at the bottom of the screen as the server describes it: its title, its message and its
 * buttons, each of which closes it. Subclasses change how each part is drawn, and put their own
 * view in [contentContainer] once the view is made ([onViewCreatedImpl]).
 */
open class KfDialogFragment(private val dialogInfo: DialogServiceProvider.DialogInfo) : DialogFragment() {

    private var titleView: TextView? = null
    private var msgView: TextView? = null
    private var content: FrameLayout? = null
    private var buttons: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        // The padding is in raw pixels.
        root.setPadding(48, 48, 48, 48)
        titleView = TextView(context).apply {
            textSize = 18f
            setTextColor(TEXT_COLOR)
            gravity = Gravity.CENTER
        }
        msgView = TextView(context).apply {
            setTextColor(TEXT_COLOR)
            // Stays hidden until refreshMsgView has text to show.
            visibility = View.GONE
        }
        content = FrameLayout(context)
        buttons = LinearLayout(context)
        // This list's order is the order on screen, top to bottom; each part spans the width and
        // wraps its height.
        for (part in listOf(titleView, msgView, content, buttons)) {
            root.addView(part, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null or empty title hides the title view; this state goes to both refresh methods so
        // an override can lay out around it.
        val titleShown = !dialogInfo.title.isNullOrEmpty()
        titleView?.text = dialogInfo.title
        titleView?.visibility = if (titleShown) View.VISIBLE else View.GONE
        // The base call passes no highlight colour and no line limit, so the message is centred
        // plain text.
        val msgShown = refreshMsgView(dialogInfo.content, null, Gravity.CENTER, 0, titleShown)
        // A null button list becomes empty, which leaves the button row blank.
        refreshButtonViews(dialogInfo.button ?: emptyList(), titleShown, msgShown)
        // Runs after the base parts are filled, so a subclass sees them filled and may change
        // them.
        onViewCreatedImpl(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists only once the dialog is shown, so it is placed here rather
        // than when the view is made; both may be null.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    open fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * @param highlightColor the message's colour, "#RRGGBB"; null for the plain text colour
     * @param contentMaxLineCount 0 for no limit
     * @return whether the message is shown
     */
    open fun refreshMsgView(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        // Gives false when the view is not there, before onCreateView or after onDestroyView.
        val msg = msgView ?: return false
        if (content.isNullOrEmpty()) {
            msg.visibility = View.GONE
            return false
        }
        msg.text = content
        msg.gravity = contentGravity
        // parseColor throws IllegalArgumentException for a string it cannot read; a null colour
        // keeps TEXT_COLOR.
        msg.setTextColor(if (highlightColor != null) Color.parseColor(highlightColor) else TEXT_COLOR)
        // With 0 or less, maxLines is not touched, so a limit set earlier on this view stays.
        if (contentMaxLineCount > 0) {
            msg.maxLines = contentMaxLineCount
        }
        msg.visibility = View.VISIBLE
        return true
    }

    open fun refreshButtonViews(button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>, titleViewShown: Boolean, msgViewShown: Boolean) {
        val container = buttons ?: return
        // Earlier buttons are removed first, so calling this again does not add duplicates.
        container.removeAllViews()
        for (info in button) {
            // Each button has width 0 and weight 1, so the buttons share the row equally: two
            // buttons get half each. A tap dismisses allowing state loss, so it also works after
            // the activity's state is saved.
            container.addView(Button(container.context).apply {
                text = info.text
                setBackgroundColor(if (info.is_highlight) HIGHLIGHT_COLOR else BUTTON_COLOR)
                setTextColor(if (info.is_highlight) Color.WHITE else TEXT_COLOR)
                setOnClickListener { dismissAllowingStateLoss() }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun titleTextView(): View? = titleView

    fun buttonContainer(): View? = buttons

    /**
     * Where a subclass puts its own view, between the message and the buttons.
     */
    fun contentContainer(): ViewGroup? = content

    /**
     * Drops the views so the fragment does not keep them while it has no view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        titleView = null
        msgView = null
        content = null
        buttons = null
    }

    /**
     * The colours are parsed once, for all instances.
     */
    private companion object {
        val TEXT_COLOR = Color.parseColor("#202124")
        val BUTTON_COLOR = Color.parseColor("#E8EAED")
        val HIGHLIGHT_COLOR = Color.parseColor("#FF7A00")
    }
}
