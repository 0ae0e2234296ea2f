/*
 * Copies six R.drawable ids into constants: on and off pairs for audio and video, plus
 * switchToBack and switchToFront.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsDrawable {
    public static final int audioOn = R.drawable.audioOn;
    public static final int audioOff = R.drawable.audioOff;
    public static final int videoOn = R.drawable.videoOn;
    public static final int videoOff = R.drawable.videoOff;
    public static final int switchToBack = R.drawable.switchToBack;
    public static final int switchToFront = R.drawable.switchToFront;
}
