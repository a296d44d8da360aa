// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Firebase Firestore, not served): the
// immutable contents of one document at the time it was read.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;

import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;
    @Nullable private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String collectionPath, String id, @Nullable Map<String, Object> data) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : MemoryStore.copyMap(data);
    }

    public boolean contains(@NonNull String field) {
        return data != null && MemoryStore.hasField(data, field);
    }

    @Nullable
    public Object get(@NonNull String field) {
        return data == null ? null : MemoryStore.copyValue(MemoryStore.getField(data, field));
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        return castTypedValue(get(field), field, Boolean.class);
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number value = castTypedValue(get(field), field, Number.class);
        return value != null ? value.longValue() : null;
    }

    @Nullable
    public String getString(@NonNull String field) {
        return castTypedValue(get(field), field, String.class);
    }

    @Nullable
    public Timestamp getTimestamp(@NonNull String field) {
        return castTypedValue(get(field), field, Timestamp.class);
    }

    private <T> T castTypedValue(Object value, String field, Class<T> clazz) {
        if (value == null) {
            return null;
        }
        if (!clazz.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + clazz.getName());
        }
        return clazz.cast(value);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentSnapshot)) {
            return false;
        }
        DocumentSnapshot other = (DocumentSnapshot) o;
        // Metadata plays no part here, as this stub keeps none, whereas Firestore's equals also
        // compares the snapshots' metadata.
        return other.firestore == firestore
                && other.collectionPath.equals(collectionPath)
                && other.id.equals(id)
                && (data == null ? other.data == null : data.equals(other.data));
    }

    @Override
    public int hashCode() {
        int result = collectionPath.hashCode();
        result = 31 * result + id.hashCode();
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + collectionPath + "/" + id + ", data=" + data + "}";
    }
}
