/*
 * Stores a left and a right long. applySpan takes right first and then left, unlike Span's
 * constructor, which takes left first.
 */
package session;

public class SessionHandler {
    public long left;
    public long right;

    public void applySpan(long right, long left) {
        this.right = right;
        this.left = left;
    }

    public static final class Span {
        public final long left;
        public final long right;

        public Span(long left, long right) {
            this.left = left;
            this.right = right;
        }
    }
}
