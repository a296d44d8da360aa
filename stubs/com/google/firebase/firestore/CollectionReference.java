// Stand-in for com.google.firebase.firestore.CollectionReference (Firebase Firestore, not served): a
// collection path of the in-memory store; as a Query it selects all of its documents.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(firestore, collectionPath, documentPath);
    }
}
