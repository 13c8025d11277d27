/*
 * A LinearLayout tip that is shown only when a large enough count is passed and the preference
 * flag is not yet stored, and is hidden otherwise. The constructor inflates its content and sets
 * its background. Callers then pass a count to showUpMoreLayout, which reads the flag from
 * SharedPreferences, sets the visibility, and stores the flag whenever the tip becomes visible.
 */
package com.sdk.address.address.confirm.destination.tiplayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sdk.address.R

class DestinationUpMoreTipLayout : LinearLayout {

    companion object {
        private const val DESTINATION_UP_MORE_SP_NAME = "map_destination_up_more_sp_name"
        private const val DESTINATION_UP_MORE_SP_KEY = "map_destination_up_more_sp_showed"

        /**
         * Threshold for showing: a count of 5 or more may show the tip, while 4 or fewer always
         * hides it.
         */
        private const val SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT = 5
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.destination_guide_up_more_tip_layout, this)
        setBackgroundResource(R.drawable.destination_up_more_tip_layout_bg)
    }

    /**
     * With a count of 5 and no stored flag, the tip turns VISIBLE and the flag is saved. A second
     * call with 5 then hides it.
     */
    fun showUpMoreLayout(recommendCount: Int){
        if (recommendCount < SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT) {
            visibility = View.GONE
        } else {

            val hasShowed = hasUpMoreLayoutShowBySharedPreferences()
            if (!hasShowed){
                visibility = View.VISIBLE
                setUpMoreLayoutShowToSharedPreferences()
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setUpMoreLayoutShowToSharedPreferences(){
        try {
            val sp = context.getSharedPreferences(DESTINATION_UP_MORE_SP_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean(DESTINATION_UP_MORE_SP_KEY, true)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        } catch (e: Exception) {
            Log.i("DestinationUpMoreTip", "setUpMoreLayoutShowToSharedPreferences exception: ${e.message}")
        }
    }

    private fun hasUpMoreLayoutShowBySharedPreferences(): Boolean{
        var hasUpMoreLayoutShow = false
        try {
            val sp = context.getSharedPreferences(DESTINATION_UP_MORE_SP_NAME, Context.MODE_PRIVATE)
            hasUpMoreLayoutShow = sp.getBoolean(DESTINATION_UP_MORE_SP_KEY, false)
        }catch (e: Exception){
            Log.i("DestinationUpMoreTip", "hasUpMoreLayoutShowBySharedPreferences exception: ${e.message}")
        }
        // If the read throws, the result stays false, so the tip may show.
        return hasUpMoreLayoutShow
    }
}
