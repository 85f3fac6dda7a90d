package extractor;

import util.ParsableBytes;

// Finds ATSC A/53 caption data ("GA94" user data, type 3) and hands its cc_data triplets to each output.
public final class CaptionParser {
    private static final int GA94 = 0x47413934;

    public interface Output {
        void sampleData(long timeUs, byte[] ccData);
    }

    // SEI messages as in an H.264/H.265 SEI RBSP; payload type 4 is ITU-T T.35 user data.
    public static void parseSei(long timeUs, ParsableBytes data, Output[] outputs) {
        while (data != null && data.bytesLeft() > 1) {
            int type = readCodedValue(data);
            int size = readCodedValue(data);
            if (size > data.bytesLeft()) {
                return;
            }
            int end = data.position + size;
            if (type == 4 && size >= 8 && data.readUnsignedByte() == 0xB5 && data.readUnsignedShort() == 0x31 && data.readInt() == GA94) {
                writeCcData(timeUs, data, end, outputs);
            }
            data.position = end;
        }
    }

    // MPEG-2 user data after its start code: "GA94" followed by the type code and cc_data.
    public static void parseUserData(long timeUs, ParsableBytes data, Output[] outputs) {
        if (data != null && data.bytesLeft() >= 4 && data.readInt() == GA94) {
            writeCcData(timeUs, data, data.data.length, outputs);
        }
    }

    private static int readCodedValue(ParsableBytes data) {
        int value = 0;
        int b;
        do {
            b = data.bytesLeft() > 0 ? data.readUnsignedByte() : 0;
            value += b;
        } while (b == 0xFF);
        return value;
    }

    // Type code 3, then flags (process_cc_data_flag 0x40, cc_count low 5 bits), em_data, cc_count * 3 bytes.
    private static void writeCcData(long timeUs, ParsableBytes data, int end, Output[] outputs) {
        if (end - data.position < 3 || data.readUnsignedByte() != 3) {
            return;
        }
        int flags = data.readUnsignedByte();
        data.position++;
        int size = (flags & 0x1F) * 3;
        if ((flags & 0x40) == 0 || size == 0 || end - data.position < size) {
            return;
        }
        byte[] ccData = data.readBytes(size);
        for (Output output : outputs) {
            output.sampleData(timeUs, ccData);
        }
    }
}
