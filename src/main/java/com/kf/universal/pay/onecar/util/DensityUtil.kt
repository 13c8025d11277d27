/*
 * Converts dp and sp to pixels from the system display metrics, rounding by adding 0.5 before
 * truncating, and maps number strings so that each digit becomes the digit before it.
 */
package com.kf.universal.pay.onecar.util

import android.content.res.Resources

/**
 * dp to px
 */
fun <T : Number> T.dpToPx(): Int = dpToPxFloat().toInt()

fun <T : Number> T.dpToPxFloat(): Float =
    when (this) {
        // Only an Int zero matches here; 0L or 0.0 go through the formula.
        0 -> 0F
        else -> (this.toFloat() * density + 0.5f)
    }

/**
 * sp to px
 */
inline fun <reified T : Number> T.spToPx(): Int = (this.toFloat() * scale + 0.5f).toInt()

val density by lazy { Resources.getSystem().displayMetrics.density }

val scale by lazy { Resources.getSystem().displayMetrics.scaledDensity }

/**
 * 获取 映射后的数字字符串，如：
 * 1234.6 --> 0123.5
 */
fun getInitScrollNumStr(numStr: String): String {
    val strGroup = numStr.split(".")

    val initScrollStr = getInitNumGroupStr(strGroup[0])
    if (initScrollStr.isBlank()) {
        // An integer part that is empty, as in ".5", or that starts with a non-digit ends here.
        throw NumberFormatException()
    }
    val decimalStr = if (strGroup.size > 1) getInitNumGroupStr(strGroup[1]) else ""

    return if (!decimalStr.isBlank()) "$initScrollStr.$decimalStr" else initScrollStr
}

/**
 * 映射，每位数字变为前一个数字（0 --> 9），遇到非数字时停止。
 * 1234 --> 0123
 */
private fun getInitNumGroupStr(groupStr: String?): String {
    var initScrollStr = ""
    if (groupStr.isNullOrBlank()) {
        return initScrollStr
    }
    try {
        for (i in 0 until groupStr.length) {
            // (d + 9) % 10 gives the previous digit, so 0 becomes 9; a non-digit stops the loop
            // and keeps the digits already mapped, so "12a3" gives "01".
            initScrollStr += ((groupStr.subSequence(i, i + 1).toString().toInt() + 9) % 10)
        }
    } catch (e: NumberFormatException) {
    }
    return initScrollStr
}
