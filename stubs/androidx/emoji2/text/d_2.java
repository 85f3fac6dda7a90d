// Stand-in for AndroidX Emoji2: the metadata loader callback.
package androidx.emoji2.text;

public final class d_2 {
    public interface h_2 {
        void a(Throwable throwable);

        void b(androidx.emoji2.text.h_2 repo);
    }
}
