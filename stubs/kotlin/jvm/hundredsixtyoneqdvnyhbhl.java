package kotlin.jvm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the mark that the home service's methods carry under this name in the Kotlin
 * library's package, which the Kotlin library doesn't hold; a plain mark without elements,
 * declared in Java because Kotlin sources may not declare into kotlin.*.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface hundredsixtyoneqdvnyhbhl {
}
