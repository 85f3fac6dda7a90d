/*
 * An immutable wrapper for one cue's text, which CueSerializer writes with writeUTF.
 */
package subtitle;

public final class SubtitleCue {
    public final String text;

    public SubtitleCue(String text) {
        this.text = text;
    }
}
