/*
 * Keeps an optional donation only when it holds a value, as one shared stateless instance.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class ValidDonationPredicate implements com.google.common.base.Predicate<com.google.common.base.Optional<Donation>> {
    
    private static final ValidDonationPredicate instance = new ValidDonationPredicate();
    
    public static com.google.common.base.Predicate<com.google.common.base.Optional<Donation>> getInstance(){
        return instance;
    }
    
    private ValidDonationPredicate(){}
    
    @Override
    public boolean apply(com.google.common.base.Optional<Donation> input) {
        return input.isPresent();
    }
}
