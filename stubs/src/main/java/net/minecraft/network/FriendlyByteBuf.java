// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * Capacity stays fixed at 1024 bytes here, while Minecraft's buffer grows as it is written.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readIndex;

    public void writeInt(int value) { bytes.putInt(value); }

    public int readInt() {
        readIndex += 4;
        return bytes.getInt(readIndex - 4);
    }
}
