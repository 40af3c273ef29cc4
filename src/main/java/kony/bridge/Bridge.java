/*
 * Keeps one registered script handler and routes requests to it: registerCallback stores the
 * handler with its extra table, and executeRequest calls it with the request, a root object and
 * that table, then passes the reply to the request's callback.
 */
package kony.bridge;

import com.konylabs.vm.Function;
import com.konylabs.vm.LuaTable;

public class Bridge {

    private static Bridge instance;

    private Function handler = null;
    private LuaTable handlerArguments = null;

    /**
     * Every construction replaces the shared instance, so a handler registered on an earlier
     * Bridge is no longer reached through getInstance.
     */
    public Bridge() {
        instance = this;
    }

    public static synchronized Bridge getInstance() {
        if (instance == null) {
            instance = new Bridge();
        }
        return instance;
    }

    public void registerCallback(Function callback, LuaTable arguments) {
        handler = callback;
        handlerArguments = arguments;
    }

    public void executeRequest(Object callback, Object arguments, Object rootObject) {
        // Without a registered handler the request is dropped and its callback never runs.
        if (handler == null) {
            return;
        }

        // Call the registered handler and hand its response to the request's callback
        Object response[] = handler.execute(new Object[] { arguments, rootObject, handlerArguments });
        // A callback that is not a Function, null included, is skipped and the response is
        // discarded.
        if (callback instanceof Function) {
            ((Function) callback).execute(response);
        }
    }
}
