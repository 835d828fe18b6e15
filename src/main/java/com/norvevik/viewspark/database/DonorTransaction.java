/*
 * A transaction handler that writes the signed-in user's uid as donorId into the data being
 * changed, but only when a donation is present.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.Donation;
import com.norvevik.viewspark.database.models.Donor;

final class DonorTransaction implements DatabaseTransaction.TransactionHandler {
    
    private final Donor donor;
    private final com.google.common.base.Optional<Donation> donationOptional;
    private final FirebaseUser user;
    
    public static DatabaseTransaction.TransactionHandler of(Donor donor, com.google.common.base.Optional<Donation> donationOptional, FirebaseUser user){
        return new DonorTransaction(donor,donationOptional,user);
    }
    
    private DonorTransaction(Donor donor, com.google.common.base.Optional<Donation> donationOptional, FirebaseUser user){
        this.donor = donor;
        this.donationOptional = donationOptional;
        this.user = user;
    }
    
    
    @Override
    public boolean call(MutableData data) {
        // With no donation nothing is written, and call returns false.
        if (donationOptional.isPresent()) data.child("donorId").setValue(user.getUid());
        // The return value is the same presence flag that decided whether the write happened.
        return donationOptional.isPresent();
    }
}
