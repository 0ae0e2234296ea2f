/*
 * Copies the failed, sending and sent R.drawable ids into constants.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class IconIds {
    public static final int failedIcon = R.drawable.failedIcon;
    public static final int sendingIcon = R.drawable.sendingIcon;
    public static final int sentIcon = R.drawable.sentIcon;
}
