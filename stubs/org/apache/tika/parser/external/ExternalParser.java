// Stand-in for Apache Tika: records the process-stream steps.
package org.apache.tika.parser.external;

import java.io.InputStream;

public class ExternalParser {
    public static void a(InputStream stream) {
        standin.Calls.record("ExternalParser.a", stream);
    }

    public static void b(Process process, InputStream stream) {
        standin.Calls.record("ExternalParser.b", process, stream);
    }
}
