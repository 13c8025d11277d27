/*
 * Creates and caches one instance per class by calling its no-argument constructor through
 * reflection, even when that constructor is private. getInstance first checks the concurrent map,
 * then locks on the Class object and checks again, so two threads cannot both construct an
 * instance. removeInstance and clearAll drop cached entries, and the next getInstance then builds
 * a new instance.
 */
package com.kf.universal.base.singleton;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 单例工具类：通过反射获取无参数构造器实例
 * 注意：反射本身耗时，但通过Map缓存后后续获取会快很多
 */
public class SingletonCache {
    
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();
    
    /**
     * 获取指定类的单例实例（通过无参数构造器反射）
     * 
     * @param clazz 要获取实例的类
     * @param <T> 类的类型
     * @return 类的单例实例，如果创建失败返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz) {
        // 尝试从缓存中获取实例
        Object instance = instances.get(clazz);
        if (instance != null) {
            return (T) instance;
        }
        
        // 双重检查锁定，确保线程安全
        synchronized (clazz) {
            // Read again under the lock, because another thread may have stored an instance while
            // this one waited.
            instance = instances.get(clazz);
            if (instance != null) {
                return (T) instance;
            }
            
            // On any failure, such as no no-argument constructor or an exception thrown by it, the
            // method returns null and caches nothing, so later calls try again.
            try {
                // 通过反射获取无参数构造器并调用
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
                
                // 缓存实例
                instances.put(clazz, instance);
                return (T) instance;
            } catch (Exception e) {
                // 处理异常：NoSuchMethodException, InstantiationException, 
                // IllegalAccessException, InvocationTargetException等
                return null;
            }
        }
    }
    
    /**
     * 移除指定类的实例
     * 
     * @param clazz 要移除实例的类
     */
    public static void removeInstance(Class<?> clazz) {
        instances.remove(clazz);
    }
    
    /**
     * 清空所有实例
     */
    public static void clearAll() {
        instances.clear();
    }
}
