/*
 * Returns a fixed int that HostExample XORs with constants into chars.
 */
package wearable;

// One of the ints that the hidden strings are spelt with.
public final class CipherMasks {

    private CipherMasks() {
    }

    public static int mask() {
        return 0x3d043a00;
    }
}
