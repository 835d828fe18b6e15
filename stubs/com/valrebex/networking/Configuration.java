// Stand-in for the Vimeo networking library's Configuration (not served here): holds the client access token.
package com.valrebex.networking;

public class Configuration {
    public final String accessToken;

    Configuration(String accessToken) {
        this.accessToken = accessToken;
    }

    public static class Builder {
        private final String accessToken;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Configuration build() {
            return new Configuration(accessToken);
        }
    }
}
