/*
 * Supplies a fixed key that callers XOR with constants to form characters.
 */
package kony.bridge;

// A key of the library's hidden strings, which stay hidden.
class XorKeyDelta {

    static int value() {
        return 0;
    }
}
