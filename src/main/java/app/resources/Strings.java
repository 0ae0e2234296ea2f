/*
 * Copies the available, toRequest and fromRequest R.string ids into constants.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class Strings {
    public static final int available = R.string.available;
    public static final int toRequest = R.string.toRequest;
    public static final int fromRequest = R.string.fromRequest;
}
