// Stand-in for com.google.firebase.firestore.ListenerRegistration (Firebase Firestore, not served): the
// handle of a snapshot listener; remove() stops further events.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
