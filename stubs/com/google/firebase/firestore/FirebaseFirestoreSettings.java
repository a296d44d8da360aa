// Stand-in for com.google.firebase.firestore.FirebaseFirestoreSettings (Firebase Firestore, not served):
// the settings of a FirebaseFirestore instance.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/**
 * Keeps only the persistence flag, which defaults to true; Firestore's real settings also hold the
 * host, SSL and cache size.
 */
public final class FirebaseFirestoreSettings {
    public static final class Builder {
        private boolean persistenceEnabled = true;

        public Builder() {
        }

        @NonNull
        public Builder setPersistenceEnabled(boolean value) {
            this.persistenceEnabled = value;
            return this;
        }

        @NonNull
        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }

    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(Builder builder) {
        this.persistenceEnabled = builder.persistenceEnabled;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FirebaseFirestoreSettings
                && ((FirebaseFirestoreSettings) o).persistenceEnabled == persistenceEnabled;
    }

    @Override
    public int hashCode() {
        return persistenceEnabled ? 1 : 0;
    }
}
