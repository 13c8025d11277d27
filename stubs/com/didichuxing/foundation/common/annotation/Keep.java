package com.didichuxing.foundation.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the maker's mark of a type that code shrinking must keep.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
