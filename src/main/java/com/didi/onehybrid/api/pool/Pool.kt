package com.didi.onehybrid.api.pool

/**
 * Contract for a reusable resource pool: callers acquire an instance, use it, then hand it back
 * with release instead of discarding it.
 */
interface Pool<T> {

    /**
     * 从资源池中取出资源
     * @return 资源对象
     */
    fun acquire(): T?

    /**
     * 资源释放到资源池中
     * @param instance 待释放的对象
     * @return true : 资源释放成功，false： 资源释放失败
     */
    fun release(instance: T): Boolean

    /**
     * 销毁资源池中所有的资源
     * @param trimFactor 销毁因子
     */
    fun destroy(trimFactor: Int)

    /**
     * 获取资源池中空闲资源的个数
     * @return 资源池中空闲资源的个数
     */
    fun size(): Int
}
