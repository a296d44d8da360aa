/*
 * Stand-in for the support library's android.support.v4.view.VelocityTrackerCompat, which the served
 * SlidingUpPanelLayout 3.4.0 uses (it predates AndroidX). Each method is the platform's own.
 */
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    private VelocityTrackerCompat() {}

    public static float getXVelocity(VelocityTracker tracker, int pointerId) { return tracker.getXVelocity(pointerId); }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) { return tracker.getYVelocity(pointerId); }
}
