package app.resources;

public abstract class AttrIds {
    /**
     * Assigned in a static block, so callers read it at class load rather than inlining it.
     */
    public static final int firstAttrId;
    public static final int secondAttrId;

    static {
        secondAttrId = 2130771997;
        firstAttrId = 2130771980;
    }
}
