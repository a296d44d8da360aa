// Stand-in for com.google.firebase.Timestamp from the Firebase Firestore SDK (not served; firebase-common 20.0.0
// does not contain it): a point in time as seconds and nanoseconds since the Unix epoch.
package com.google.firebase;

import androidx.annotation.NonNull;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {
    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        // No range check here, unlike the real Timestamp, which throws IllegalArgumentException
        // for nanoseconds outside 0 to 999,999,999 or seconds out of its range.
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public Timestamp(@NonNull Date date) {
        long millis = date.getTime();
        long secs = millis / 1000;
        int nanos = (int) (millis % 1000) * 1000000;
        if (nanos < 0) {
            secs -= 1;
            nanos += 1000000000;
        }
        this.seconds = secs;
        this.nanoseconds = nanos;
    }

    @NonNull
    public static Timestamp now() {
        return new Timestamp(new Date());
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }

    @NonNull
    public Date toDate() {
        return new Date(seconds * 1000 + nanoseconds / 1000000);
    }

    @Override
    public int compareTo(@NonNull Timestamp other) {
        if (seconds == other.seconds) {
            return Integer.compare(nanoseconds, other.nanoseconds);
        }
        return Long.compare(seconds, other.seconds);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Timestamp)) {
            return false;
        }
        return compareTo((Timestamp) other) == 0;
    }

    @Override
    public int hashCode() {
        int prime = 37;
        int result = prime * (int) seconds;
        result = prime * result + (int) (seconds >> 32);
        result = prime * result + nanoseconds;
        return result;
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanoseconds + ")";
    }
}
