/*
 * Reads every child of a snapshot as a Donation and returns the readable ones in child order, each
 * tagged with its database key as id.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donation;

import java.util.List;

final class SnapshotFunction implements rx.functions.Func1<DataSnapshot,List<Donation>> {
    private static final SnapshotFunction instance = new SnapshotFunction();
    public static rx.functions.Func1<DataSnapshot,List<Donation>> getInstance() {
        return instance;
    }
    
    private SnapshotFunction() {}
        
    @Override
    public List<Donation> call(DataSnapshot dataSnapshot) {
        List<Donation> result = new java.util.ArrayList<>();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            // Null results are skipped, so a childless snapshot, or one whose children all fail to
            // read, gives an empty list.
            Donation donation = child.getValue(Donation.class);
            if (donation != null) {
                // The child key is set as the id, and DonationIdPredicate and
                // DonationOptionalMapper match on that id later.
                donation.setId(child.getKey());
                result.add(donation);
            }
        }
        return result;
    }
}
