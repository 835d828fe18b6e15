/*
 * Parses a list of numeric id strings and drops every id equal to the held donation id, keeping
 * the others in their order.
 */
package com.norvevik.viewspark.database;

import java.util.List;

final class DonationListFunction implements rx.functions.Func1<List<String>, List<Long>> {
    
    private final Long donationId;
    
    public static rx.functions.Func1<List<String>, List<Long>> of (Long donationId){
        return new DonationListFunction(donationId);
    }
    private DonationListFunction(Long donationId){
        this.donationId = donationId;
    }
    @Override
    public List<Long> call(List<String> ids) {
        List<Long> result = new java.util.ArrayList<>();
        for (String id : ids) {
            // Long.valueOf throws NumberFormatException on text that is not a whole number, so
            // every entry must be numeric.
            Long value = Long.valueOf(id);
            // All copies of the excluded id are removed: ["3","5","3"] with id 3 gives [5].
            if (!value.equals(donationId)) result.add(value);
        }
        return result;
    }
}
