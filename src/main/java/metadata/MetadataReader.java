package metadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

/** Finds the emoji metadata in an OpenType font: the "Emji" data map of its "meta" table. */
public final class MetadataReader {
    private static final int META = 0x6d657461;
    private static final int EMJI = 0x456d6a69;

    private MetadataReader() {}

    public static ByteBuffer read(MappedByteBuffer font) throws IOException {
        ByteBuffer b = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        // Offset table: sfnt version, numTables, three search fields; then 16-byte table records
        // of tag, checksum, offset and length.
        int tables = b.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            int record = 12 + 16 * i;
            if (b.getInt(record) != META) continue;
            int meta = b.getInt(record + 8);
            // meta table: version, flags, reserved, dataMapsCount; then 12-byte maps of tag,
            // offset from the table start and length.
            int maps = b.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + 12 * j;
                if (b.getInt(map) != EMJI) continue;
                int start = meta + b.getInt(map + 4);
                b.limit(start + b.getInt(map + 8));
                b.position(start);
                return b.slice();
            }
        }
        throw new IOException("No emoji metadata in the font.");
    }
}
