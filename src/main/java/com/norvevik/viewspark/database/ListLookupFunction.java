/*
 * Finds a donation in a fixed list by a numeric id passed in as an Object, returning the first
 * match or null.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

import java.util.List;

final class ListLookupFunction implements rx.functions.Func1<Object, Donation> {
    private final List<Donation> donations;
    
    public static rx.functions.Func1<Object, Donation> of (List<Donation> donations) {
        return new ListLookupFunction(donations);
    }
    
    private ListLookupFunction(List<Donation> donations){
        this.donations = donations;
    }
    
    @Override
    public Donation call(Object id) {
        // The argument is cast to Long, so an argument of any other type throws
        // ClassCastException; the list is searched in order.
        return com.google.common.collect.FluentIterable.from(donations).firstMatch(DonationIdPredicate.of((Long) id)).orNull();
    }
}
