/*
 * Joins a prefix with two or three chars into one string. HostExample builds all its function
 * names and path prefixes this way, always with an empty prefix.
 */
package wearable;

// Gives the hidden strings as the code spells them: it decodes nothing. Each result is interned,
// so that execute can compare a function's name by identity.
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decodePair(String prefix, char first, char second) {
        return (prefix + first + second).intern();
    }

    public static String decodeTriple(String prefix, char first, char second, char third) {
        return (prefix + first + second + third).intern();
    }
}
