// Stand-in for Apache Tika: records the counter step.
package org.apache.tika.pipes.async;

import org.apache.tika.pipes.pipesiterator.TotalCounter;

public class AsyncProcessor {
    public static void a(AsyncProcessor processor, TotalCounter counter) {
        standin.Calls.record("AsyncProcessor.a", processor, counter);
    }
}
