/*
 * Holds the R.menu id of messageActions as a constant.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsTertiary {
    public static final int messageActions = R.menu.messageActions;
}
