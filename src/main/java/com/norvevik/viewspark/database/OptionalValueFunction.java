/*
 * Unwraps an optional donation to its value, as one shared stateless instance.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class OptionalValueFunction implements com.google.common.base.Function<com.google.common.base.Optional<Donation>,Donation> {
    
    private static final OptionalValueFunction instance = new OptionalValueFunction();
    
    public static com.google.common.base.Function<com.google.common.base.Optional<Donation>,Donation> getInstance(){
        return instance;
    }
    
    private OptionalValueFunction() {}
    
    @Override
    public Donation apply(com.google.common.base.Optional<Donation> input) {
        // Guava's Optional.get throws on an absent input, so callers must pass only present
        // values, such as those kept by ValidDonationPredicate.
        return input.get();
    }
}
