/*
 * Holds one int literal constant, VALUE, in a non-instantiable class.
 */
package app.resources;

/**
 * Resource identifier.
 */
public abstract class ResourceIdsSingle {

    public static final int VALUE = 2131886080;

}
