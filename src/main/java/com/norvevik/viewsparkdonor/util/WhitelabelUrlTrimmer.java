/*
 * Raw Func1 singleton that strips one trailing slash from a present URL through ConfigUtils and
 * leaves an absent Optional absent. It runs after WhitelabelUrlSelector in observeWhitelabelUrl.
 */
package com.norvevik.viewsparkdonor.util;

import com.google.common.base.Optional;

import rx.functions.Func1;

final class WhitelabelUrlTrimmer implements Func1 {
        private static final WhitelabelUrlTrimmer instance = new WhitelabelUrlTrimmer();

        private WhitelabelUrlTrimmer() {
        }

        public static Func1 getInstance() {
            return instance;
        }

        @Override
        public Object call(Object o) {
            Optional<String> confUrl = (Optional<String>) o;
            return confUrl
                    .transform(ConfigUtils::removeWhitelabelUrlSlash);
        }
}
