/*
 * Declares no members of its own, so implementers only supply Callable's call().
 */
package com.didi.sdk.the_one_executors.job

import java.util.concurrent.Callable

interface TheOneCallable<T> : Callable<T> {

}
