/*
 * Contract for a unit of work run against an executor that emits one resulting snapshot.
 */
package com.norvevik.viewspark.database.tx;

import com.google.firebase.database.DataSnapshot;

import rx.Single;

public interface Transaction {

    Single<DataSnapshot> runTransaction(TransactionExecutor executor);

}
