/*
 * Holds a list of SubtitleCue objects in a public final field.
 */
package text;

import java.util.List;

import subtitle.SubtitleCue;

public final class TextCueGroup {
    public final List<SubtitleCue> cues;

    public TextCueGroup(List<SubtitleCue> cues) {
        this.cues = cues;
    }
}
