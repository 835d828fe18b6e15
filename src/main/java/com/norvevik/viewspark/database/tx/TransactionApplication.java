/*
 * Supplies database and storage root references, matching the first two methods of
 * TransactionExecutor.
 */
package com.norvevik.viewspark.database.tx;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

public interface TransactionApplication {

    DatabaseReference getDatabase();

    StorageReference getStorage();

}
