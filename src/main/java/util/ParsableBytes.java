/*
 * Reads big-endian unsigned values from a byte array, advancing position past each byte it reads.
 */
package util;

public final class ParsableBytes {
    public final byte[] data;
    public int position;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        // Example: bytes 00 00 01 02 give 258; a first byte of 0x80 or more makes the result
        // negative.
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    public byte[] readBytes(int length) {
        byte[] out = new byte[length];
        // If fewer than length bytes remain, arraycopy throws before position moves.
        System.arraycopy(data, position, out, 0, length);
        position += length;
        return out;
    }
}
