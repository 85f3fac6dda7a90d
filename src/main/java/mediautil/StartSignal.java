/*
 * A one-shot gate. Calls to await block until start() runs once, and return at once after that.
 * Further start calls change nothing.
 */
package mediautil;

import java.util.concurrent.CountDownLatch;

public final class StartSignal {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void start() {
        latch.countDown();
    }

    public void await() throws InterruptedException {
        latch.await();
    }
}
