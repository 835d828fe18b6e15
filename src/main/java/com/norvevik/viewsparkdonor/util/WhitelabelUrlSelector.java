/*
 * Raw Func1 singleton that maps an Optional configuration to an Optional white-label URL. The
 * result is absent when the configuration is absent or its URL is null.
 */
package com.norvevik.viewsparkdonor.util;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Configuration;

import rx.functions.Func1;

final class WhitelabelUrlSelector implements Func1 {
    private static final WhitelabelUrlSelector instance = new WhitelabelUrlSelector();

    private WhitelabelUrlSelector() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // Unchecked cast: any input that is not an Optional throws ClassCastException.
        Optional<Configuration> conf = (Optional<Configuration>) o;
        return conf.isPresent()
            ? Optional.fromNullable(conf.get().getWhitelabelUrl())
            : Optional.absent();
    }
}
