// Stand-in for the Vimeo networking library's Configuration (not served here): built from the client access token.
package com.valrebex.networking;

public class Configuration {
    public static class Builder {
        public Builder(String accessToken) {
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
