/*
 * Orders donations newest first by their received time, with a missing time counted as zero so
 * undated donations sort last.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

import java.util.Comparator;

final class DonationComparator implements Comparator<Donation> {
    private static final DonationComparator instance = new DonationComparator();
    public static Comparator<Donation> getInstance(){
        return instance;
    }
    
    private DonationComparator(){}
    
    @Override
    public int compare(Donation d1, Donation d2) {
        // d2 minus d1 reverses the natural order: received times 100 for d1 and 200 for d2 give
        // signum(100) = 1, so d1 sorts after d2.
        return Long.signum((d2.getReceivedOn() != null ? d2.getReceivedOn() : 0L) - (d1.getReceivedOn() != null ? d1.getReceivedOn() : 0L));
    }
}
