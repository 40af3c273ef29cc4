/*
 * Joins a prefix with two or three characters and interns the result, so equal names share one
 * String instance.
 */
package kony.bridge;

// The library's strings stay hidden: these return the prefix and its characters as they are, interned.
class StringDecoder {

    static String decodePair(String prefix, char first, char second) {
        return (prefix + first + second).intern();
    }

    static String decodeTriple(String prefix, char first, char second, char third) {
        return (prefix + first + second + third).intern();
    }
}
