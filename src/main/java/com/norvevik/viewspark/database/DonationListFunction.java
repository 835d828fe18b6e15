package com.norvevik.viewspark.database;

import java.util.List;

final class DonationListFunction implements f.c.f_2<List<String>, List<Long>> {
    
    private final Long donationId;
    
    public static f.c.f_2<List<String>, List<Long>> of (Long donationId){
        return new DonationListFunction(donationId);
    }
    private DonationListFunction(Long donationId){
        this.donationId = donationId;
    }
    @Override
    public List<Long> call(List<String> ids) {
        return FirebaseDataGateway.lambda$streamInbox$32(donationId, ids);
    }
}
