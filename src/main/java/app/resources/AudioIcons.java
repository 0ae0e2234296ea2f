/*
 * Play and stop drawable ids that the audio dialog switches its button between.
 */
package app.resources;

/**
 * Resource identifiers.
 */
public abstract class AudioIcons {
    public static final int play = R.drawable.play;
    public static final int stop = R.drawable.stop;
}
