/*
 * Has the same shape as SeiPayloadReader: it stores the CaptionParser.Output varargs array it is
 * given.
 */
package ts;

import extractor.CaptionParser;

public final class UserDataPayloadReader {
    public final CaptionParser.Output[] outputs;

    public UserDataPayloadReader(CaptionParser.Output... outputs) {
        this.outputs = outputs;
    }
}
