// Stand-in for com.google.firebase.firestore.Query (Firebase Firestore, not served): a query over one
// collection of the in-memory store, with ordering, limit and cursors evaluated like the server does.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    static final class OrderBy {
        final String field;
        final Direction direction;

        OrderBy(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    /** The document id as the last component of a cursor built from a snapshot. */
    static final class DocumentKey {
        final String id;

        DocumentKey(String id) {
            this.id = id;
        }
    }

    static final class Bound {
        final List<Object> position;

        Bound(List<Object> position) {
            this.position = position;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    final List<OrderBy> orderBys;
    final long limit;
    @Nullable final Bound startAfter;
    @Nullable final Bound endBefore;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.<OrderBy>emptyList(), -1, null, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<OrderBy> orderBys, long limit,
                  @Nullable Bound startAfter, @Nullable Bound endBefore) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.orderBys = orderBys;
        this.limit = limit;
        this.startAfter = startAfter;
        this.endBefore = endBefore;
    }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        // Ordering may follow a cursor here; Firestore throws IllegalArgumentException when
        // orderBy comes after startAfter or endBefore.
        List<OrderBy> newOrderBys = new ArrayList<>(orderBys);
        newOrderBys.add(new OrderBy(field, direction));
        return new Query(firestore, collectionPath, newOrderBys, limit, startAfter, endBefore);
    }

    @NonNull
    public Query limit(long limit) {
        // Any limit is taken, zero giving no documents and a negative one no limit at all;
        // Firestore throws IllegalArgumentException unless it is positive.
        return new Query(firestore, collectionPath, orderBys, limit, startAfter, endBefore);
    }

    /** The cursor holds the snapshot's values of the current orderBy fields followed by its id. */
    @NonNull
    public Query startAfter(@NonNull DocumentSnapshot snapshot) {
        // A missing document gives null cursor values here; Firestore throws
        // IllegalArgumentException for a snapshot that does not exist.
        List<Object> position = new ArrayList<>();
        for (OrderBy orderBy : orderBys) {
            position.add(snapshot.get(orderBy.field));
        }
        position.add(new DocumentKey(snapshot.getId()));
        return new Query(firestore, collectionPath, orderBys, limit, new Bound(position), endBefore);
    }

    @NonNull
    public Query endBefore(Object... fieldValues) {
        // More values than orderBy fields are accepted, the first extra one compared as a document
        // id; Firestore throws IllegalArgumentException instead.
        List<Object> position = new ArrayList<>();
        for (Object value : fieldValues) {
            position.add(MemoryStore.normalize(value));
        }
        return new Query(firestore, collectionPath, orderBys, limit, startAfter, new Bound(position));
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = firestore.store().run(this);
        return Tasks.forResult(new QuerySnapshot(documents,
                MemoryStore.computeChanges(this, Collections.<QueryDocumentSnapshot>emptyList(), documents)));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.store().listen(this, listener);
    }

    private Direction keyDirection() {
        return orderBys.isEmpty() ? Direction.ASCENDING : orderBys.get(orderBys.size() - 1).direction;
    }

    /** Ordered queries only return documents that have every ordered field. */
    boolean matches(DocumentSnapshot document) {
        for (OrderBy orderBy : orderBys) {
            if (!document.contains(orderBy.field)) {
                return false;
            }
        }
        if (startAfter != null && compareToBound(document, startAfter) <= 0) {
            return false;
        }
        return endBefore == null || compareToBound(document, endBefore) < 0;
    }

    private int compareToBound(DocumentSnapshot document, Bound bound) {
        for (int i = 0; i < bound.position.size(); i++) {
            Object component = bound.position.get(i);
            int result;
            Direction direction;
            if (i < orderBys.size()) {
                OrderBy orderBy = orderBys.get(i);
                result = MemoryStore.compareValues(document.get(orderBy.field), component);
                direction = orderBy.direction;
            } else {
                String id = component instanceof DocumentKey ? ((DocumentKey) component).id : String.valueOf(component);
                result = document.getId().compareTo(id);
                direction = keyDirection();
            }
            if (result != 0) {
                return direction == Direction.DESCENDING ? -result : result;
            }
        }
        return 0;
    }

    Comparator<DocumentSnapshot> comparator() {
        return new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                for (OrderBy orderBy : orderBys) {
                    int result = MemoryStore.compareValues(a.get(orderBy.field), b.get(orderBy.field));
                    if (result != 0) {
                        return orderBy.direction == Direction.DESCENDING ? -result : result;
                    }
                }
                int result = a.getId().compareTo(b.getId());
                return keyDirection() == Direction.DESCENDING ? -result : result;
            }
        };
    }
}
