// Stand-in for the host runtime: an error that the runtime reports to the script, with its code.
package com.konylabs.vm;

public class LuaError extends RuntimeException {

    public final int code;

    public LuaError(int code, String name, String message) {
        super(name + ": " + message);
        this.code = code;
    }
}
