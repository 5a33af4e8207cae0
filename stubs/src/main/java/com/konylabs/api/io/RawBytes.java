// Stand-in for the host runtime's API: bytes as the script holds them.
package com.konylabs.api.io;

import java.nio.charset.StandardCharsets;

public class RawBytes {

    private final byte[] bytes;

    public RawBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
