package com.didi.sdk.the_one_executors.job

/**
 *此接口只有定义,无实现
 */
interface TheOneJob : Runnable {

}
