// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (Firebase Firestore, not served): a
// document returned by a query, which always exists.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(FirebaseFirestore firestore, String collectionPath, String id, Map<String, Object> data) {
        super(firestore, collectionPath, id, data);
    }

    @NonNull
    @Override
    public Map<String, Object> getData() {
        return super.getData();
    }
}
