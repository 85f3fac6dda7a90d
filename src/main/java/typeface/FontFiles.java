package typeface;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFiles {
    private FontFiles() {}

    public static MappedByteBuffer mapFont(Context context, Uri uri) {
        try (ParcelFileDescriptor fd = open(context, uri); FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static ParcelFileDescriptor open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r", null);
        if (fd == null) throw new IOException("No file for " + uri);
        return fd;
    }
}
