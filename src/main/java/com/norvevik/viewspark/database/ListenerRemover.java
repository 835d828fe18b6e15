/*
 * Wraps a query and a child listener so that calling it detaches that listener from that query.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.Query;

final class ListenerRemover implements rx.functions.Action0 {
    
    private final Query query;
    private final ChildEventListener listener;
    
    public static rx.functions.Action0 of(Query query, ChildEventListener listener){
        return new ListenerRemover(query, listener);
    }
    private ListenerRemover(Query query, ChildEventListener listener){
        this.query = query;
        this.listener = listener;
    }
    @Override
    public void call() {
        query.removeEventListener(listener);
    }
}
