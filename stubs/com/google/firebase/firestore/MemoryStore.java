// Part of the Firebase Firestore stand-in (not served): the in-memory tree of collections, documents and
// fields behind one FirebaseFirestore, which evaluates queries and notifies snapshot listeners on the main
// looper after every write.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

final class MemoryStore {
    private final FirebaseFirestore firestore;
    /** collection path -> document id -> fields */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<QueryListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    MemoryStore(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    private final class QueryListener implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        List<QueryDocumentSnapshot> lastDocuments;
        volatile boolean active = true;

        QueryListener(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void remove() {
            active = false;
            synchronized (MemoryStore.this) {
                listeners.remove(this);
            }
        }
    }

    synchronized Map<String, Object> read(String collectionPath, String id) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collectionPath);
        return documents == null ? null : documents.get(id);
    }

    /** Stores (or with null data deletes) a document and refreshes the listeners of its collection. */
    synchronized void write(String collectionPath, String id, Map<String, Object> data) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new TreeMap<>();
            collections.put(collectionPath, documents);
        }
        if (data == null) {
            documents.remove(id);
        } else {
            documents.put(id, data);
        }
        for (QueryListener listener : new ArrayList<>(listeners)) {
            if (listener.query.collectionPath.equals(collectionPath)) {
                refresh(listener);
            }
        }
    }

    /** Applies the fields to a copy of an existing document; false when there is no such document. */
    synchronized boolean update(String collectionPath, String id, Map<String, Object> fields) {
        Map<String, Object> existing = read(collectionPath, id);
        if (existing == null) {
            return false;
        }
        Map<String, Object> updated = copyMap(existing);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            setField(updated, entry.getKey(), normalize(entry.getValue()));
        }
        write(collectionPath, id, updated);
        return true;
    }

    synchronized List<QueryDocumentSnapshot> run(Query query) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        TreeMap<String, Map<String, Object>> documents = collections.get(query.collectionPath);
        if (documents != null) {
            for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
                QueryDocumentSnapshot document =
                        new QueryDocumentSnapshot(firestore, query.collectionPath, entry.getKey(), entry.getValue());
                if (query.matches(document)) {
                    result.add(document);
                }
            }
        }
        Collections.sort(result, query.comparator());
        if (query.limit >= 0 && result.size() > query.limit) {
            result = new ArrayList<>(result.subList(0, (int) query.limit));
        }
        return result;
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        QueryListener registration = new QueryListener(query, listener);
        listeners.add(registration);
        refresh(registration);
        return registration;
    }

    /** Sends a new snapshot when the result differs from the listener's last one (the first always goes). */
    private void refresh(final QueryListener registration) {
        List<QueryDocumentSnapshot> documents = run(registration.query);
        List<QueryDocumentSnapshot> previous = registration.lastDocuments;
        if (previous != null && previous.equals(documents)) {
            return;
        }
        if (previous == null) {
            previous = Collections.emptyList();
        }
        final QuerySnapshot snapshot = new QuerySnapshot(documents,
                computeChanges(registration.query, previous, documents));
        registration.lastDocuments = documents;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    registration.listener.onEvent(snapshot, null);
                }
            }
        });
    }

    /**
     * Removed documents first, then added, then modified ones, each group in query order. Each change is
     * applied in turn to the old result, so the indexes refer to the list as it is at that step.
     */
    static List<DocumentChange> computeChanges(Query query, List<QueryDocumentSnapshot> previous,
                                               List<QueryDocumentSnapshot> current) {
        final Comparator<DocumentSnapshot> comparator = query.comparator();
        Map<String, QueryDocumentSnapshot> oldById = new HashMap<>();
        for (QueryDocumentSnapshot document : previous) {
            oldById.put(document.getId(), document);
        }
        Map<String, QueryDocumentSnapshot> newById = new HashMap<>();
        for (QueryDocumentSnapshot document : current) {
            newById.put(document.getId(), document);
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : previous) {
            if (!newById.containsKey(document.getId())) {
                changes.add(new DocumentChange(document, DocumentChange.Type.REMOVED, -1, -1));
            }
        }
        for (QueryDocumentSnapshot document : current) {
            QueryDocumentSnapshot old = oldById.get(document.getId());
            if (old == null) {
                changes.add(new DocumentChange(document, DocumentChange.Type.ADDED, -1, -1));
            } else if (!old.equals(document)) {
                changes.add(new DocumentChange(document, DocumentChange.Type.MODIFIED, -1, -1));
            }
        }
        Collections.sort(changes, new Comparator<DocumentChange>() {
            @Override
            public int compare(DocumentChange a, DocumentChange b) {
                int result = Integer.compare(typeRank(a.getType()), typeRank(b.getType()));
                return result != 0 ? result : comparator.compare(a.getDocument(), b.getDocument());
            }
        });

        List<DocumentSnapshot> tracker = new ArrayList<DocumentSnapshot>(previous);
        List<DocumentChange> result = new ArrayList<>();
        for (DocumentChange change : changes) {
            QueryDocumentSnapshot document = change.getDocument();
            int oldIndex = -1;
            int newIndex = -1;
            if (change.getType() != DocumentChange.Type.ADDED) {
                oldIndex = indexOf(tracker, document.getId());
                tracker.remove(oldIndex);
            }
            if (change.getType() != DocumentChange.Type.REMOVED) {
                newIndex = 0;
                while (newIndex < tracker.size() && comparator.compare(tracker.get(newIndex), document) < 0) {
                    newIndex++;
                }
                tracker.add(newIndex, document);
            }
            result.add(new DocumentChange(document, change.getType(), oldIndex, newIndex));
        }
        return result;
    }

    private static int typeRank(DocumentChange.Type type) {
        switch (type) {
            case REMOVED:
                return 0;
            case ADDED:
                return 1;
            default:
                return 2;
        }
    }

    private static int indexOf(List<DocumentSnapshot> documents, String id) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    // ---- field values ----

    /** Values are stored as the server keeps them: whole numbers as Long, Float as Double, Date as Timestamp. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Map) {
            return copyMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(normalize(item));
            }
            return copy;
        }
        return value;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), normalize(entry.getValue()));
        }
        return copy;
    }

    /** Maps and lists are handed out as copies, so a snapshot's contents never change. */
    @SuppressWarnings("unchecked")
    static Object copyValue(Object value) {
        return value instanceof Map || value instanceof List ? normalize(value) : value;
    }

    @SuppressWarnings("unchecked")
    static boolean hasField(Map<String, Object> data, String fieldPath) {
        Object current = data;
        // Here, as in getField and setField, paths are split without checks, so 'a..b' looks up an
        // empty key and a trailing dot is dropped; Firestore rejects such paths with
        // IllegalArgumentException.
        for (String segment : fieldPath.split("\\.")) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(segment)) {
                return false;
            }
            current = ((Map<String, Object>) current).get(segment);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    static Object getField(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String segment : fieldPath.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(segment);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static void setField(Map<String, Object> data, String fieldPath, Object value) {
        String[] segments = fieldPath.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < segments.length - 1; i++) {
            Object child = current.get(segments[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                current.put(segments[i], child);
            }
            current = (Map<String, Object>) child;
        }
        current.put(segments[segments.length - 1], value);
    }

    /** Firestore's value order: null, booleans, numbers, timestamps, strings, arrays, maps. */
    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int rankA = valueRank(a);
        int rankB = valueRank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        switch (rankA) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return compareNumbers((Number) a, (Number) b);
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                List<Object> listA = (List<Object>) a;
                List<Object> listB = (List<Object>) b;
                for (int i = 0; i < listA.size() && i < listB.size(); i++) {
                    int result = compareValues(listA.get(i), listB.get(i));
                    if (result != 0) {
                        return result;
                    }
                }
                return Integer.compare(listA.size(), listB.size());
            }
            case 6: {
                Iterator<String> keysA = new TreeSet<>(((Map<String, Object>) a).keySet()).iterator();
                Iterator<String> keysB = new TreeSet<>(((Map<String, Object>) b).keySet()).iterator();
                while (keysA.hasNext() && keysB.hasNext()) {
                    String keyA = keysA.next();
                    String keyB = keysB.next();
                    int result = keyA.compareTo(keyB);
                    if (result == 0) {
                        result = compareValues(((Map<String, Object>) a).get(keyA), ((Map<String, Object>) b).get(keyB));
                    }
                    if (result != 0) {
                        return result;
                    }
                }
                return Boolean.compare(keysA.hasNext(), keysB.hasNext());
            }
            default:
                return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private static int valueRank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof Timestamp) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        if (value instanceof List) {
            return 5;
        }
        if (value instanceof Map) {
            return 6;
        }
        // Types outside this list, such as GeoPoint or Blob, rank after maps and compare by their
        // strings here, unlike Firestore, which orders bytes, references and geopoints between
        // strings and arrays.
        return 7;
    }

    /** NaN sorts first; longs compare exactly, mixed values numerically. */
    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Long && b instanceof Long) {
            return Long.compare(a.longValue(), b.longValue());
        }
        // A long against a double is compared as two doubles here, so longs beyond 2^53 can tie
        // with nearby doubles; Firestore compares such mixed pairs exactly.
        double x = a.doubleValue();
        double y = b.doubleValue();
        if (Double.isNaN(x) || Double.isNaN(y)) {
            return Boolean.compare(!Double.isNaN(x), !Double.isNaN(y));
        }
        return Double.compare(x == 0.0 ? 0.0 : x, y == 0.0 ? 0.0 : y);
    }
}
