/*
 * Returns a fixed int; HostExample XORs it with constants into chars.
 */
package wearable;

// One of the ints that the hidden strings are spelt with.
public final class CipherKeys {

    private CipherKeys() {
    }

    public static int key() {
        return 0x15966c00;
    }
}
