/*
 * Copies the cardBackup and cardDefault R.color ids into constants.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ColorRes {
    public static final int cardBackup = R.color.cardBackup;
    public static final int cardDefault = R.color.cardDefault;
}
