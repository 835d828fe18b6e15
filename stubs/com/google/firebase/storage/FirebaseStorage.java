// Stand-in for Firebase Storage (not served here): the bucket is the folder viewspark-storage in java.io.tmpdir.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    final File folder = new File(System.getProperty("java.io.tmpdir"), "viewspark-storage");

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
