// Stand-in for the host runtime: the running activity; creating one makes it the running one, finish() ends it.
package com.konylabs.android;

public class KonyMain {

    private static KonyMain running;

    public KonyMain() {
        running = this;
    }

    public static Object getActivityContext() {
        return running;
    }

    public void finish() {
        running = null;
    }
}
