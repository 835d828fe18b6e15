package com.norvevik.viewspark.database.tx;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

import java.util.Map;

public interface TransactionExecutor {

    /**
     * Gets the database
     * @return A reference to the database root
     */
    DatabaseReference getDatabase();

    /**
     * Gets the storage
     * @return A reference to the storage root
     */
    StorageReference getStorage();

    Context getContext();

    /**
     * String state kept per transaction; load and save must use the same transactionId to see
     * earlier data.
     */
    Map<String, String> loadData(String transactionId);

    void saveData(String transactionId, Map<String, String> data);

}
