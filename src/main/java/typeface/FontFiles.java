/*
 * Opens a font Uri as a FileInputStream and can memory-map it. open reads file: Uris directly from
 * their path and sends every other scheme through the ContentResolver, turning a null descriptor
 * into an IOException. mapFont maps the whole file read-only and returns null on any IOException
 * or RuntimeException. TypefaceImpl uses open to copy fonts.
 */
package typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFiles {
    private FontFiles() {}

    public static MappedByteBuffer mapFont(Context context, Uri uri) {
        try (FileInputStream in = open(context, uri)) {
            FileChannel channel = in.getChannel();
            // The mapping stays valid after try-with-resources closes the stream and its channel,
            // because a FileChannel mapping does not depend on the channel staying open.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static FileInputStream open(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r", null);
        if (fd == null) throw new IOException("No file for " + uri);
        // Closing this stream also closes the descriptor, so callers need close only the stream.
        return new ParcelFileDescriptor.AutoCloseInputStream(fd);
    }
}
