/*
 * Declares a final class with no members except its private constructor.
 */
package androidx.hundredsixtyoneqkdaistu;

/**
 * Non-instantiable class.
 */
public final class StaticUtilityHolder {

    private StaticUtilityHolder(){ }
}
