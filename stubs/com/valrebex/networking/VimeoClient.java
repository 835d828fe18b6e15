// Stand-in for the Vimeo networking library's VimeoClient (not served here): the client made from a Configuration.
package com.valrebex.networking;

public class VimeoClient {
    private static VimeoClient instance;

    public static void initialize(Configuration configuration) {
        instance = new VimeoClient();
    }

    public static VimeoClient getInstance() {
        return instance;
    }
}
