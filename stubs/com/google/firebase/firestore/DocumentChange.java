// Stand-in for com.google.firebase.firestore.DocumentChange (Firebase Firestore, not served): how one
// document changed between two snapshots of a query.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/**
 * No equals is defined, so changes compare by identity, unlike Firestore, which compares type,
 * document and indexes.
 */
public class DocumentChange {
    public enum Type {
        ADDED,
        MODIFIED,
        REMOVED
    }

    private final Type type;
    private final QueryDocumentSnapshot document;
    private final int oldIndex;
    private final int newIndex;

    DocumentChange(QueryDocumentSnapshot document, Type type, int oldIndex, int newIndex) {
        this.type = type;
        this.document = document;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    @NonNull
    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    /** The index in the previous snapshot, or -1 for an added document. */
    public int getOldIndex() {
        return oldIndex;
    }

    /** The index in the new snapshot, or -1 for a removed document. */
    public int getNewIndex() {
        return newIndex;
    }
}
