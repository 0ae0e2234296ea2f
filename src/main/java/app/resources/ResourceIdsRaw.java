/*
 * Holds the R.raw id of hold_music as a constant.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsRaw {
    public static final int holdMusic = R.raw.hold_music;
}
