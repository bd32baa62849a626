// Stand-in for Minecraft's FriendlyByteBuf (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class FriendlyByteBuf {
    private ByteBuffer data;
    private int readerIndex;

    public FriendlyByteBuf() {
        this(new byte[0]);
    }

    public FriendlyByteBuf(byte[] bytes) {
        this.data = ByteBuffer.wrap(bytes.clone()).position(bytes.length);
    }

    private ByteBuffer writable(int count) {
        if (data.remaining() < count) {
            data = ByteBuffer.allocate(data.capacity() * 2 + count).put(data.flip());
        }
        return data;
    }

    private int read(int count) {
        readerIndex += count;
        return readerIndex - count;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data.array(), data.position());
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        writable(1).put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return data.get(read(1)) != 0;
    }

    public FriendlyByteBuf writeFloat(float value) {
        writable(4).putFloat(value);
        return this;
    }

    public float readFloat() {
        return data.getFloat(read(4));
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writable(1).put((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        writable(1).put((byte) value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        int shift = 0;
        byte next;
        do {
            next = data.get(read(1));
            value |= (next & 0x7F) << shift;
            shift += 7;
        } while (next < 0);
        return value;
    }

    /**
     * maxLength is ignored on both write and read here, while Minecraft's buffer throws when a
     * string exceeds that limit.
     */
    public FriendlyByteBuf writeUtf(String text, int maxLength) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        writable(bytes.length).put(bytes);
        return this;
    }

    public String readUtf(int maxLength) {
        int length = readVarInt();
        return new String(data.array(), read(length), length, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeUUID(UUID uuid) {
        writable(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID readUUID() {
        return new UUID(data.getLong(read(8)), data.getLong(read(8)));
    }
}
