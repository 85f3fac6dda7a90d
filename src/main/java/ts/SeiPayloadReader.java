/*
 * Keeps the CaptionParser.Output varargs array as passed, so an array supplied by a caller stays
 * shared.
 */
package ts;

import extractor.CaptionParser;

public final class SeiPayloadReader {
    public final CaptionParser.Output[] outputs;

    public SeiPayloadReader(CaptionParser.Output... outputs) {
        this.outputs = outputs;
    }
}
