// Stand-in for CameraX: records image-available calls.
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;
import standin.Calls;

public class MetadataImageReader {
    public static void b(MetadataImageReader reader, ImageReaderProxy imageReaderProxy) {
        Calls.record("MetadataImageReader.b", reader, imageReaderProxy);
    }
}
