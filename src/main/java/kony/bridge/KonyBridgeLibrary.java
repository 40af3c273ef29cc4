/*
 * Exposes native calls to the Kony JavaScript runtime as a JSLibrary, where execute takes a
 * handler name and an argument array and dispatches to one of two handlers or does nothing. One
 * handler registers a Function callback, with an optional LuaTable, on a newly created Bridge. The
 * other forwards a callback, arguments and an optional root object to the shared Bridge instance,
 * but only while an activity context exists. Handler names, the namespace and log texts are built
 * at run time by StringDecoder from XorKey values, and bad argument counts or types are logged and
 * then raised as LuaError with code 100 or 101.
 */
package kony.bridge;

import com.konylabs.android.KonyApplication;
import com.konylabs.android.KonyMain;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;

public class KonyBridgeLibrary extends JSLibrary {

    /**
     * These keys are computed once, at class initialisation, by XORing each XorKey value with a
     * constant and passing the resulting chars to StringDecoder.
     */
    private static final String lookupKeyOne = StringDecoder.decodeTriple("", (char) (XorKeyAlpha.value() ^ 0x3d043a20), (char) (XorKeyBeta.value() ^ 0x15966c02), (char) (XorKeyGamma.value() ^ 0xcfc29de2));
    private static final String lookupKeyTwo = StringDecoder.decodePair("", (char) (XorKeyBeta.value() ^ 0x15966c35), (char) (XorKeyDelta.value() ^ 0xed8cee09));
    private static final String lookupKeyThree = StringDecoder.decodePair("", (char) (XorKeyDelta.value() ^ 0xed8ceef1), (char) (XorKeyAlpha.value() ^ 0x3d043add));
    /**
     * Two alternative names are produced the same way, one from three chars and one from two.
     */
    public static final String[] aliasNames = { StringDecoder.decodeTriple("", (char) (XorKeyDelta.value() ^ 0xed8ceeac), (char) (XorKeyBeta.value() ^ 0x15966c35), (char) (XorKeyBeta.value() ^ 0x15966c64)), StringDecoder.decodePair("", (char) (XorKeyGamma.value() ^ 0xcfc29dd6), (char) (XorKeyDelta.value() ^ 0xed8cee06)) };
    
    /**
     * The result is null on every path, so the runtime gets no return value. A name matching
     * neither branch is logged and otherwise ignored. handlerName must be non-null, because intern
     * is called on it.
     */
    public Object[] execute(String handlerName, Object[] parameters) {
        KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodePair("", (char) (XorKeyBeta.value() ^ 0x15966c9f), (char) (XorKeyBeta.value() ^ 0x15966c67)), StringDecoder.decodePair("", (char) (XorKeyDelta.value() ^ 0xed8ceeb7), (char) (XorKeyAlpha.value() ^ 0x3d043ad5)) + handlerName);
        // Handler names are compared by reference after interning
        String internedName = handlerName.intern();
        // When the name matches, registration runs with the raw parameter array, so that method
        // does its own count and type checks.
        if ( internedName == StringDecoder.decodePair("", (char) (XorKeyBeta.value() ^ 0x15966cbd), (char) (XorKeyGamma.value() ^ 0xcfc29de0)) ) {
            registerCallback(parameters);
            
        } else if (internedName == StringDecoder.decodeTriple("", (char) (XorKeyBeta.value() ^ 0x15966c92), (char) (XorKeyBeta.value() ^ 0x15966cb1), (char) (XorKeyDelta.value() ^ 0xed8cee0f)) ){
            forwardToHandler(parameters);
        }
        return null;
    }

    /**
     * The activity context is checked first, so with no activity the call is logged and dropped
     * without an error, even if the arguments are bad. With a context, at least two parameters are
     * required, and the third is optional. For example, a two-element array gives callback =
     * parameters[0], arguments = parameters[1] and rootObject = null.
     */
    private void forwardToHandler(Object parameters[]) {
        Object callback = null;
        Object arguments = null;
        Object rootObject = null;

        // The context value itself is not passed on. Only whether it is null matters here.
        Object activityContext = KonyMain.getActivityContext();
        if (activityContext == null) {
            KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodeTriple("", (char) (XorKeyAlpha.value() ^ 0x3d043ae0), (char) (XorKeyDelta.value() ^ 0xed8cee7f), (char) (XorKeyBeta.value() ^ 0x15966c61)), StringDecoder.decodePair("", (char) (XorKeyAlpha.value() ^ 0x3d043ab8), (char) (XorKeyBeta.value() ^ 0x15966c60)));
            return;
        } else if (parameters != null && parameters.length >= 2) {
            if (parameters.length > 0) {
                callback = parameters[0];
            }

            if (parameters.length > 1) {
                arguments = parameters[1];
            }

            // Elements beyond index 2 are ignored.
            if (parameters.length > 2) {
                rootObject = parameters[2];
            }

            // Get the Instance of Bridge and executeRequest
            Bridge.getInstance().executeRequest(callback, arguments, rootObject);
            
            KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodePair("", (char) (XorKeyAlpha.value() ^ 0x3d043a15), (char) (XorKeyDelta.value() ^ 0xed8cee0a)), StringDecoder.decodePair("", (char) (XorKeyAlpha.value() ^ 0x3d043a49), (char) (XorKeyAlpha.value() ^ 0x3d043ad5)));

        } else {
            KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodeTriple("", (char) (XorKeyAlpha.value() ^ 0x3d043a19), (char) (XorKeyBeta.value() ^ 0x15966c77), (char) (XorKeyAlpha.value() ^ 0x3d043ad9)), StringDecoder.decodeTriple("", (char) (XorKeyBeta.value() ^ 0x15966c04), (char) (XorKeyAlpha.value() ^ 0x3d043ad5), (char) (XorKeyBeta.value() ^ 0x15966c67)));
            // A null or one-element array reaches this branch, and the runtime sees error code
            // 100.
            throw new LuaError(100, StringDecoder.decodeTriple("", (char) (XorKeyGamma.value() ^ 0xcfc29d70), (char) (XorKeyAlpha.value() ^ 0x3d043aaa), (char) (XorKeyAlpha.value() ^ 0x3d043add)), StringDecoder.decodePair("", (char) (XorKeyDelta.value() ^ 0xed8cee33), (char) (XorKeyAlpha.value() ^ 0x3d043ad5)));
        }
    }

    /**
     * A non-empty array is required, and its first element must be a Function. Unlike forwarding,
     * each call builds its own Bridge instead of using the shared instance.
     */
    public void registerCallback(Object parameters[]) {
        Function callback = null;
        LuaTable arguments = null;

        if (parameters != null && parameters.length >= 1) {
            if ((parameters.length > 0) && (parameters[0] instanceof Function)) {
                callback = (Function) parameters[0];

            } else {
                // This branch runs when the first element is null or is not a Function, and it
                // stops the registration with code 101.
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodePair("", (char) (XorKeyAlpha.value() ^ 0x3d043a36), (char) (XorKeyBeta.value() ^ 0x15966c61)), StringDecoder.decodeTriple("", (char) (XorKeyGamma.value() ^ 0xcfc29d0a), (char) (XorKeyBeta.value() ^ 0x15966cc3), (char) (XorKeyAlpha.value() ^ 0x3d043ade)));
                throw new LuaError(101, StringDecoder.decodePair("", (char) (XorKeyBeta.value() ^ 0x15966cd9), (char) (XorKeyGamma.value() ^ 0xcfc29de3)), StringDecoder.decodeTriple("", (char) (XorKeyBeta.value() ^ 0x15966c20), (char) (XorKeyGamma.value() ^ 0xcfc29d3b), (char) (XorKeyBeta.value() ^ 0x15966c63)));
            }

            // A missing second element, or one that is not a LuaTable, becomes null instead of
            // raising an error.
            arguments = (parameters.length > 1 && (parameters[1] instanceof LuaTable))? (LuaTable)parameters[1]: null;
            
            // Create a Bridge instance and register the callback
            new Bridge().registerCallback(callback, arguments);

            KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodePair("", (char) (XorKeyDelta.value() ^ 0xed8ceefb), (char) (XorKeyAlpha.value() ^ 0x3d043adc)), StringDecoder.decodeTriple("", (char) (XorKeyAlpha.value() ^ 0x3d043af2), (char) (XorKeyDelta.value() ^ 0xed8ceee5), (char) (XorKeyGamma.value() ^ 0xcfc29de5)));

        } else {
            // A null or empty array gives code 100, the same code that forwarding uses for too few
            // parameters.
            KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodeTriple("", (char) (XorKeyAlpha.value() ^ 0x3d043ae0), (char) (XorKeyAlpha.value() ^ 0x3d043ad4), (char) (XorKeyBeta.value() ^ 0x15966c67)), StringDecoder.decodeTriple("", (char) (XorKeyAlpha.value() ^ 0x3d043a55), (char) (XorKeyAlpha.value() ^ 0x3d043ac5), (char) (XorKeyBeta.value() ^ 0x15966c66)));
            throw new LuaError(100, StringDecoder.decodePair("", (char) (XorKeyAlpha.value() ^ 0x3d043a62), (char) (XorKeyBeta.value() ^ 0x15966c61)), StringDecoder.decodeTriple("", (char) (XorKeyDelta.value() ^ 0xed8cee62), (char) (XorKeyGamma.value() ^ 0xcfc29dcd), (char) (XorKeyBeta.value() ^ 0x15966c67)));
        }
    }

    /**
     * The namespace is decoded again on every call rather than cached in a field.
     */
    @Override
    public String getNameSpace() {
        return StringDecoder.decodeTriple("", (char) (XorKeyAlpha.value() ^ 0x3d043ac7), (char) (XorKeyAlpha.value() ^ 0x3d043a13), (char) (XorKeyBeta.value() ^ 0x15966c63));
    }
}
