package com.norvevik.viewspark.database;

final class TotalsPredicate implements com.google.a.a.j<FirebaseDataGateway.TimestampedInboxItem>  {
    private static final TotalsPredicate instance = new TotalsPredicate();
    public static com.google.a.a.j<FirebaseDataGateway.TimestampedInboxItem>  getInstance(){
        return instance;
    }
    
    private TotalsPredicate() {}
    
    @Override
    public boolean a(FirebaseDataGateway.TimestampedInboxItem input) {
        return FirebaseDataGateway.lambda$streamInbox$33(input);
    }
}
