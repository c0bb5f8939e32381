/*
 * Enum with two constants, Single (ordinal 0) and Factory (ordinal 1).
 */
package app.di;

public enum InstanceType {
    Single,
    Factory
}
