package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the RPC layer's annotation under this name: the thread that the callback parameter
 * is called back on.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface hundredsixtyonepglbhqkh {
    ThreadType hundredsixtyonepwiyysc();
}
