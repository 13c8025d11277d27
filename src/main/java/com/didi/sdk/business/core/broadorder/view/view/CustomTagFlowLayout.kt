/*
 * Tag flow layout whose adapter creates a TagView for each tag slot and binds the tag to it. The
 * adapter is set in init, so every instance uses it from construction. In onBind, a view of any
 * other type is left unbound.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

class CustomTagFlowLayout@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TagFlowLayout(context, attrs, defStyleAttr) {
    init {
        adapter = object : TagFlowLayout.ITagFlowAdapter {
            override fun onBind(itemView: View, tag: ITag) {
                if (itemView is TagView) {
                    itemView.bind(tag)
                }
            }

            override fun onCreateView(parent: ViewGroup): View {
                return TagView(parent.context)
            }
        }
    }

    // Keeps keyboard cluster navigation inside this layout
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View {
        // Returns this for any direction, so the search never yields a neighbouring cluster.
        return this
    }

}
