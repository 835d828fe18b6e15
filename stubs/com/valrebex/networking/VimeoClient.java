// Stand-in for the Vimeo networking library's VimeoClient (not served here): the client made from a Configuration.
package com.valrebex.networking;

public class VimeoClient {
    private static VimeoClient instance;
    public final Configuration configuration;

    private VimeoClient(Configuration configuration) {
        this.configuration = configuration;
    }

    public static void initialize(Configuration configuration) {
        instance = new VimeoClient(configuration);
    }

    public static VimeoClient getInstance() {
        return instance;
    }
}
