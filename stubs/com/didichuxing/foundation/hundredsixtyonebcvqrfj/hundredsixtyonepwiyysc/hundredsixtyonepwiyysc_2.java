package com.didichuxing.foundation.hundredsixtyonebcvqrfj.hundredsixtyonepwiyysc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the service-provider lookup's mark of a provider of the given service; the provider
 * is found through the META-INF/services file of its service.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface hundredsixtyonepwiyysc_2 {
    Class<?> hundredsixtyonepwiyysc();
}
