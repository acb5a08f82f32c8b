// Stand-in for Firebase Realtime Database's DatabaseError: why a read was cancelled. The
// in-memory database here never refuses a read.
package com.google.firebase.database;

public final class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException("Firebase Database error " + code + ": " + message);
    }
}
