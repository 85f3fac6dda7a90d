// Stand-in for Apache Tika: a counter passed through.
package org.apache.tika.pipes.pipesiterator;

public class TotalCounter {
}
