// Stand-in for the host runtime: hands out the runtime's logger, which prints to standard output.
package com.konylabs.android;

public class KonyApplication {

    private static final Logger logger = new Logger();

    public static Logger getKonyLoggerInstance() {
        return logger;
    }

    public static class Logger {

        public void ѝ045D045D045D045Dѝ045D045D(int level, String tag, String message) {
            System.out.println(level + " " + tag + ": " + message);
        }
    }
}
