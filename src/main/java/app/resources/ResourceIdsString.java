/*
 * Copies eight R.string ids into constants: participantDisconnected, reconnecting, connecting,
 * marketName, and the exit title, message, exit and cancel labels. Each constant equals its
 * R.string value.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsString {
    public static final int participantDisconnected = R.string.participantDisconnected;
    public static final int reconnecting = R.string.reconnecting;
    public static final int connecting = R.string.connecting;
    public static final int marketName = R.string.marketName;
    public static final int exitTitle = R.string.exitTitle;
    public static final int exitMessage = R.string.exitMessage;
    public static final int exit = R.string.exit;
    public static final int cancel = R.string.cancel;
}
