// Stand-in for com.google.firebase.firestore.DocumentReference (Firebase Firestore, not served): one
// document of the in-memory store, read and written through the store so snapshot listeners see the writes.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getPath() {
        return collectionPath + "/" + id;
    }

    /** Replaces the whole document, creating it if needed. */
    @NonNull
    public Task<Void> set(@NonNull Map<String, Object> data) {
        // The write, and any listener refresh, happens before returning and the task is already
        // complete, whereas Firestore completes it only once the backend confirms the write.
        firestore.store().write(collectionPath, id, MemoryStore.copyMap(data));
        return Tasks.forResult(null);
    }

    /** Changes the given fields (keys may be dotted field paths); the document must exist. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        if (!firestore.store().update(collectionPath, id, data)) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "No document to update: " + getPath(), FirebaseFirestoreException.Code.NOT_FOUND));
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> delete() {
        firestore.store().write(collectionPath, id, null);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore, collectionPath, id,
                firestore.store().read(collectionPath, id)));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference
                && ((DocumentReference) o).firestore == firestore
                && ((DocumentReference) o).getPath().equals(getPath());
    }

    @Override
    public int hashCode() {
        return 31 * firestore.hashCode() + getPath().hashCode();
    }
}
