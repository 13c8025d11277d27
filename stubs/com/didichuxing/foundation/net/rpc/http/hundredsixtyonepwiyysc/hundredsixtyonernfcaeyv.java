package com.didichuxing.foundation.net.rpc.http.hundredsixtyonepwiyysc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the RPC layer's HTTP annotation under this name: the call is an HTTP POST, its
 * fields in the body (without it, a GET with its fields in the query).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface hundredsixtyonernfcaeyv {
}
