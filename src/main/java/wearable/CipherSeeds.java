/*
 * Returns a fixed int; HostExample XORs this with constants into chars.
 */
package wearable;

// One of the ints that the hidden strings are spelt with.
public final class CipherSeeds {

    private CipherSeeds() {
    }

    public static int seed() {
        return 0xcfc29d00;
    }
}
