/*
 * Combines several emitted values into one result by keeping only the first value, and only when
 * it is a Donation, as a shared stateless instance.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

final class ArrayCombiner implements rx.functions.FuncN<Donation> {
    private static final ArrayCombiner instance = new ArrayCombiner();
    public static rx.functions.FuncN<Donation> getInstance(){
        return instance;
    }
    
    private ArrayCombiner() {}
    
    @Override
    public Donation call(Object... args) {
        // No arguments, or a first argument of another type or null, gives null; any later
        // arguments are ignored.
        return args.length > 0 && args[0] instanceof Donation ? (Donation) args[0] : null;
    }
}
