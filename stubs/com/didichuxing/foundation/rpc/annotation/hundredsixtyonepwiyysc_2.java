package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the RPC layer's annotation under this name: a body field of the call under that
 * name; with "" the parameter is a map whose entries are the fields, or an object whose fields are.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface hundredsixtyonepwiyysc_2 {
    String hundredsixtyonepwiyysc();
}
