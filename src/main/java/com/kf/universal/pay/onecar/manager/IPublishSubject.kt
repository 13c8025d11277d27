/*
 * Lets an implementer receive the RxJava PublishSubject that carries its manager intents.
 */
package com.kf.universal.pay.onecar.manager

import io.reactivex.subjects.PublishSubject

/**
 * 设置intent的PublishSubject
 */
interface IPublishSubject<T : IManagerIntent> {
    fun setPublishSubject(subject: PublishSubject<T>)
}
