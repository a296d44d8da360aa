// Stand-in for the retired Google Places API's com.google.android.gms.location.places.ui.PlacePicker (not served).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * The picker is an activity of Google Play services, started for a result. Whoever plays its part
 * answers with a result Intent carrying the chosen place in the extras
 * "selected_place_address" (String), "selected_place_latitude" and "selected_place_longitude"
 * (double, degrees).
 */
public class PlacePicker {
    private static final String EXTRA_ADDRESS = "selected_place_address";
    private static final String EXTRA_LATITUDE = "selected_place_latitude";
    private static final String EXTRA_LONGITUDE = "selected_place_longitude";

    /**
     * @return the place in the result Intent, or null when it carries none
     */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_ADDRESS)) {
            return null;
        }
        final String address = intent.getStringExtra(EXTRA_ADDRESS);
        final LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0),
                intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static class IntentBuilder {
        public IntentBuilder() {
        }

        /** The Intent that opens the picker. */
        public Intent build(Activity activity) {
            // Unlike the real builder, whose build declares the Play services exceptions, this one
            // never throws and never checks that Play services is present.
            Intent intent = new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
            intent.setPackage("com.google.android.gms");
            return intent;
        }
    }
}
