package com.didichuxing.tracklib.hundredsixtyonepwiyysc;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * 固定长度队列，超出长度的时候，自动丢弃最前面的元素。
 *
 * @param <T> element type
 */
public class BoundedQueue<T> {

    /**
     * 数据项移除监听
     *
     * @param <T> 数据项
     */
    public interface EvictListener<T> {
        /**
         * Called synchronously inside add for each element dropped from the head.
         */
        void onEvict(T evicted);
    }

    /**
     * 固定长度双端队列，最后放入的元素放到队列尾部
     */
    private Deque<T> items = new LinkedList<T>();

    /**
     * 固定长度队列的最大容量
     */
    private int capacity;

    /**
     * 数据项移除监听,默认不添加
     */
    private EvictListener<T> evictListener;

    /**
     * capacity为允许的数据项最大数量，超出该数量，则出队操作
     * @param capacity 队列容量
     */
    public BoundedQueue(int capacity) {

        // A non-positive capacity is ignored and the field keeps its default of 0: no bound.
        if (capacity > 0) {
            this.capacity = capacity;
        }

    }

    /**
     * 超出长度的时候，清理数据通知
     *
     * @param capacity      队列容量
     * @param evictListener 待清理元素通知监听
     */
    public BoundedQueue(int capacity, EvictListener<T> evictListener) {

        this(capacity);

        if (evictListener != null) {
            this.evictListener = evictListener;
        }

    }

    /**
     * 添加元素，在容量范围之内判断是否需要清理已有数据
     * @param item 待添加的元素
     */
    public void add(T item) {

        // Null items are rejected, which lets drainAll treat a null peek as the end of the queue.
        if (item == null) {
            return;
        }

        // Evicts from the head until there is room, so the oldest items go first. With capacity 3
        // holding a,b,c, adding d evicts a and leaves b,c,d.
        while (capacity > 0 && items.size() >= capacity) {
            T evicted = items.poll();

            if (evictListener != null) {
                evictListener.onEvict(evicted);
            }
        }

        items.add(item);

    }

    /**
     * 取出并清空所有元素
     * @return 列表
     */
    public List<T> drainAll() {

        List<T> results = new ArrayList<T>(items.size());

        // Drains in insertion order from oldest to newest and leaves the queue empty.
        while (items.peek() != null) {
            results.add(items.poll());
        }

        return results;
    }

    /**
     * 从头部获取最前面的一个元素
     * @return T
     */
    public T peekFirst() {

        // Returns null when the queue is empty.
        return items.peek();
    }

    /**
     * 从尾部获取最后面的一个元素
     * @return T
     */
    public T peekLast() {

        return items.peekLast();
    }

    /**
     * 从头部取出并移除最前面的一个元素
     * @return T
     */
    public T pollFirst() {

        // Removes without notifying the evict listener.
        return items.pollFirst();
    }

    /**
     * 清空所有元素
     */
    public void clear() {
        items.clear();
    }

    /**
     * 返回所有元素，但是不清除集合
     *
     * @return 列表
     */
    public List<T> snapshot() {

        // Copies the items, so later changes to the queue do not affect the returned list. The
        // class is not synchronized.
        return new ArrayList<T>(items);
    }

    /**
     * 返回队列中的数量
     *
     * @return 队列中的数量
     */
    public int size() {
        return items.size();
    }


}
