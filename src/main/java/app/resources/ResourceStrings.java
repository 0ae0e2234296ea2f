/*
 * Holds the titleBlockedUsers R.string id as a constant.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ResourceStrings {
    public static final int titleBlockedUsers = R.string.titleBlockedUsers;
}
