/*
 * Accepts a timestamp item only when its post Optional holds a value, as one shared stateless
 * instance.
 */
package com.norvevik.viewspark.database;

final class TotalsPredicate implements com.google.common.base.Predicate<FirebaseDataGateway.TimestampItem>  {
    private static final TotalsPredicate instance = new TotalsPredicate();
    public static com.google.common.base.Predicate<FirebaseDataGateway.TimestampItem>  getInstance(){
        return instance;
    }
    
    private TotalsPredicate() {}
    
    @Override
    public boolean apply(FirebaseDataGateway.TimestampItem input) {
        return input.getPost().isPresent();
    }
}
