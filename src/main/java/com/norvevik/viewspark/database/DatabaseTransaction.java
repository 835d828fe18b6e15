package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.SortedMap;

import rx.Single;

public class DatabaseTransaction {

    public interface TransactionHandler {
        boolean call(MutableData data);
    }

    /**
     * Runs the handler as a Firebase transaction on the reference
     *
     * @return the snapshot of the reference once the transaction is committed
     */
    public static Single<DataSnapshot> runTransaction(DatabaseReference reference, TransactionHandler handler) {
        return Single.create(subscriber -> reference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData data) {
                // Returning false aborts, and onComplete reports an abort as an
                // IllegalStateException, never as a success. Firebase can call doTransaction
                // several times with fresher data on conflict, so the handler must depend only on
                // the data passed in.
                return handler.call(data) ? Transaction.success(data) : Transaction.abort();
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {
                if (error != null) {
                    subscriber.onError(error.toException());
                } else if (!committed) {
                    subscriber.onError(new IllegalStateException("Transaction aborted on " + reference));
                } else {
                    subscriber.onSuccess(snapshot);
                }
            }
        }));
    }

    public static boolean isValidUserType(String userType) {
        return "donors".equals(userType);
    }

    /**
     * Walks the keys in the map's sort order and returns the zero-based position of the first
     * equal key, or -1 when absent.
     */
    public static <K> int indexOf(SortedMap<K, ?> map, K key, Class<K> keyType) {
        int index = 0;
        for (K each : map.keySet()) {
            if (each.equals(key)) return index;
            index++;
        }
        return -1;
    }

    /**
     * Inverse of indexOf. A negative index, or one at or past the size, throws.
     */
    public static <K> K keyAt(SortedMap<K, ?> map, int index, Class<K> keyType) {
        int position = 0;
        for (K each : map.keySet()) {
            if (position++ == index) return each;
        }
        throw new IndexOutOfBoundsException("No key at " + index + " in a map of " + map.size());
    }
}
