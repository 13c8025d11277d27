package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the RPC layer's annotation under this name: the class that writes a call's body
 * fields into the request.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface hundredsixtyonezwznsb {
    Class<? extends com.didichuxing.foundation.rpc.hundredsixtyonenkhshgaw.Serializer> hundredsixtyonepwiyysc();
}
