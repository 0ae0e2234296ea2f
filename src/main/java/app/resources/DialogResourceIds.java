/*
 * Holds the R.menu id of reported_user_actions as a constant.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class DialogResourceIds {
    public static final int reportedUserActions = R.menu.reported_user_actions;
}
