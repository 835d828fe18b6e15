// Stand-in for Firebase Realtime Database's DatabaseError: a failed operation (here: user code that threw).
package com.google.firebase.database;

public class DatabaseError {
    private final Throwable cause;

    private DatabaseError(Throwable cause) {
        this.cause = cause;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(e);
    }

    public DatabaseException toException() {
        return new DatabaseException(String.valueOf(cause.getMessage()), cause);
    }
}
