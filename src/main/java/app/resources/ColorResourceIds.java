/*
 * Copies four R.color ids, the female and male background and border colors; Colors and
 * ResourceColors hold the same values.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ColorResourceIds {
    public static final int femaleBackground = R.color.femaleBackground;
    public static final int femaleBorder = R.color.femaleBorder;
    public static final int maleBackground = R.color.maleBackground;
    public static final int maleBorder = R.color.maleBorder;
}
