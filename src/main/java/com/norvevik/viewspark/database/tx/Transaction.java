package com.norvevik.viewspark.database.tx;

import com.google.firebase.database.DataSnapshot;

import async.AsyncResult;

public interface Transaction {

    AsyncResult<DataSnapshot> runTransaction(TransactionExecutor executor);

}
