/*
 * Reads a field declared on obj's own runtime class, not a superclass. Any failure is logged and
 * returns null.
 */
package com.didi.sdk.the_one_executors.util

fun getFieldSafe(obj: Any, fieldName: String, isPrivate: Boolean = false): Any? {
    try {
        val field = obj.javaClass.getDeclaredField(fieldName)
        if (isPrivate) {
            field.isAccessible = true
        }
        return field.get(obj)
    } catch (ex: Exception) {
        LogUtil.e("getFieldSafe error on $obj $fieldName")
        return null
    }
}
