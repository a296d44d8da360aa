// Stand-in for com.google.firebase.firestore.QuerySnapshot (Firebase Firestore, not served): the result
// of a query with the changes since the previous snapshot.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only the document list and the changes it was given, with no query or metadata, unlike
 * Firestore's QuerySnapshot.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<DocumentChange> documentChanges) {
        this.documents = documents;
        this.documentChanges = documentChanges;
    }

    @NonNull
    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }

    @NonNull
    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<DocumentSnapshot>(documents);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @NonNull
    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
