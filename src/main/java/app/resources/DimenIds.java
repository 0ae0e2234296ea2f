/*
 * Holds one dimension resource id, set in the static initializer.
 */
package app.resources;

public abstract class DimenIds {
    public static final int sizeId;

    static {
        sizeId = 2131165817;
    }
}
