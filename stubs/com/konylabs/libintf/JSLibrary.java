// Stand-in for the host runtime: the base of a native library that the runtime loads and calls.
package com.konylabs.libintf;

public abstract class JSLibrary {

    public abstract Object[] execute(String handlerName, Object[] parameters);

    public abstract String getNameSpace();
}
