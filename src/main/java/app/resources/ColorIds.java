/*
 * Copies seven R.color ids into public int constants, so callers can refer to them through this
 * class instead of R. Each constant equals its R.color value.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ColorIds {
    public static final int adBackgroundColor = R.color.adBackgroundColor;
    public static final int femaleBackgroundColor = R.color.femaleBackgroundColor;
    public static final int femaleBorderColor = R.color.femaleBorderColor;
    public static final int maleBackgroundColor = R.color.maleBackgroundColor;
    public static final int maleBorderColor = R.color.maleBorderColor;
    public static final int sendDisabled = R.color.sendDisabled;
    public static final int sendEnabled = R.color.sendEnabled;
}
