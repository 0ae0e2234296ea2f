package app.resources;

public abstract class AttrIds {
    /**
     * Assigned in a static block, so callers read it at class load rather than inlining it.
     */
    public static final int firstAttrId;
    public static final int secondAttrId;

    public static final int blink = R.anim.blink;

    static {
        // 0x7f01.... can't be pinned: aapt 1 keeps type 0x01 for attr, so the anims are named.
        secondAttrId = R.anim.slide_up;
        firstAttrId = R.anim.click;
    }
}
