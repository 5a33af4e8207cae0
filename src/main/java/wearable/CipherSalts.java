/*
 * Returns a fixed int, which HostExample XORs with constants into chars.
 */
package wearable;

// One of the ints that the hidden strings are spelt with.
public final class CipherSalts {

    private CipherSalts() {
    }

    public static int salt() {
        return 0xed8cee00;
    }
}
