// Stand-in for the host runtime: a script function that the runtime hands in.
package com.konylabs.vm;

public interface Function {

    Object[] execute(Object[] arguments);
}
