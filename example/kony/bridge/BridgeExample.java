/*
 * Drives the bridge from a plain main method: it makes an activity running, builds the library,
 * prints its namespace, registers one script handler, then forwards each command-line argument
 * with a callback that prints the reply. The activity comes first because the tests expect
 * forwarding to reach no handler once no activity is running.
 */
package kony.bridge;

import com.konylabs.android.KonyMain;
import com.konylabs.vm.Function;

// Does the host's part: starts an activity, loads the library, registers a handler script and forwards each argument to it.
public class BridgeExample {

    public static void main(String[] args) {
        new KonyMain();
        KonyBridgeLibrary library = new KonyBridgeLibrary();
        System.out.println("namespace: " + library.getNameSpace());

        // The handler names, obtained as KonyBridgeLibrary obtains them
        String registerName = StringDecoder.decodePair("", (char) (XorKeyBeta.value() ^ 0x15966cbd), (char) (XorKeyGamma.value() ^ 0xcfc29de0));
        String forwardName = StringDecoder.decodeTriple("", (char) (XorKeyBeta.value() ^ 0x15966c92), (char) (XorKeyBeta.value() ^ 0x15966cb1), (char) (XorKeyDelta.value() ^ 0xed8cee0f));

        // For the argument abc the reply's only element reads "abc" has 3 characters, upper case
        // "ABC"; a null request would read as null through String.valueOf.
        Function handler = request -> new Object[] { "\"" + request[0] + "\" has " + String.valueOf(request[0]).length() + " characters, upper case \"" + String.valueOf(request[0]).toUpperCase() + "\"" };
        library.execute(registerName, new Object[] { handler });

        Function printResponse = response -> {
            System.out.println("response: " + response[0]);
            return null;
        };
        // With no arguments nothing is forwarded and only the namespace line is printed.
        for (String request : args) {
            library.execute(forwardName, new Object[] { printResponse, request });
        }
    }
}
