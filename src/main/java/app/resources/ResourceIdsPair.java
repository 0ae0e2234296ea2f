/*
 * Holds the two int literal constants FIRST and SECOND.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsPair {

    public static final int FIRST = 2132017165, SECOND = 2132017460;

}
