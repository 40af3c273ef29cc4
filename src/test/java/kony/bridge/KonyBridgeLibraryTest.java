/*
 * Tests the library only through execute: a recording handler is registered with a table, a
 * request is forwarded with a callback, and both what the handler saw and what the callback got
 * are checked. Error codes for bad parameter lists are also checked, as is the case where the
 * activity has finished. JUnit builds a new instance for each test, so each test gets its own
 * activity, library and slots, and the activity is finished afterwards.
 */
package kony.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.konylabs.android.KonyMain;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;
import org.junit.After;
import org.junit.Test;

public class KonyBridgeLibraryTest {

    private static final String registerName = StringDecoder.decodePair("", (char) (XorKeyBeta.value() ^ 0x15966cbd), (char) (XorKeyGamma.value() ^ 0xcfc29de0));
    private static final String forwardName = StringDecoder.decodeTriple("", (char) (XorKeyBeta.value() ^ 0x15966c92), (char) (XorKeyBeta.value() ^ 0x15966cb1), (char) (XorKeyDelta.value() ^ 0xed8cee0f));

    private final KonyMain activity = new KonyMain();
    private final KonyBridgeLibrary library = new KonyBridgeLibrary();
    /**
     * Slot 0 holds the request the handler saw and slot 1 the response the callback got; each
     * stays null until that call happens.
     */
    private final Object received[][] = new Object[2][];

    @After
    public void finishActivity() {
        activity.finish();
    }

    private void registerRecordingHandler(LuaTable table) {
        Function handler = request -> {
            received[0] = request;
            return new Object[] { "response" };
        };
        library.execute(registerName, new Object[] { handler, table });
    }

    private void forward(Object... parameters) {
        // Passes a new String copy instead of the interned name, so forwarding only works if the
        // library matches the name by its characters rather than by reference.
        library.execute(new String(forwardName), parameters);
    }

    @Test
    public void forwardsRequestToRegisteredHandlerAndHandsResponseToCallback() {
        LuaTable table = new LuaTable();
        Object rootObject = new Object();
        registerRecordingHandler(table);

        forward((Function) response -> received[1] = response, "request", rootObject);

        // The handler gets the request, the root object and the registration table, in that order.
        assertArrayEquals(new Object[] { "request", rootObject, table }, received[0]);
        assertArrayEquals(new Object[] { "response" }, received[1]);
    }

    @Test
    public void errorPaths() {
        // Registering with no parameters gives code 100, registering with a first parameter that
        // is not a function gives 101, and forwarding a lone request without a callback gives 100.
        assertEquals(100, assertThrows(LuaError.class, () -> library.execute(registerName, new Object[0])).code);
        assertEquals(101, assertThrows(LuaError.class, () -> library.execute(registerName, new Object[] { "no function" })).code);
        assertEquals(100, assertThrows(LuaError.class, () -> forward("request")).code);

        registerRecordingHandler(null);
        activity.finish();
        // With the activity finished, the test expects the handler not to run, so received[0]
        // stays null.
        forward(null, "request");
        assertNull(received[0]);
    }
}
