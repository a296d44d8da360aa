// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Firebase Firestore, not served): one
// in-memory document store per FirebaseApp instance, shared by every caller in the process.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.util.IdentityHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<FirebaseApp, FirebaseFirestore> instances = new IdentityHashMap<>();

    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
    private MemoryStore store;

    private FirebaseFirestore() {
    }

    @NonNull
    public static FirebaseFirestore getInstance(@NonNull FirebaseApp app) {
        synchronized (instances) {
            FirebaseFirestore instance = instances.get(app);
            if (instance == null) {
                instance = new FirebaseFirestore();
                instances.put(app, instance);
            }
            return instance;
        }
    }

    /** Settings can only change until the store is first used. */
    public synchronized void setFirestoreSettings(@NonNull FirebaseFirestoreSettings settings) {
        if (store != null && !settings.equals(this.settings)) {
            throw new IllegalStateException("FirebaseFirestore has already been started and its settings can no "
                    + "longer be changed. You can only call setFirestoreSettings() before calling any other methods "
                    + "on a FirebaseFirestore object.");
        }
        // Settings are kept only for this check: persistenceEnabled has no effect and data never
        // outlives the process, unlike Firestore, which caches documents on disk when it is on.
        this.settings = settings;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized MemoryStore store() {
        if (store == null) {
            store = new MemoryStore(this);
        }
        return store;
    }
}
