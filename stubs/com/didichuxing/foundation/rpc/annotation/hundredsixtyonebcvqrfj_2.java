package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the RPC layer's annotation under this name: the class that reads a call's reply
 * into the callback's type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface hundredsixtyonebcvqrfj_2 {
    Class<? extends com.didichuxing.foundation.rpc.hundredsixtyonenkhshgaw.Deserializer> hundredsixtyonepwiyysc();
}
