// Stand-in for the retired Google Places API's com.google.android.gms.location.places.Place (not served).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place chosen in the place picker.
 */
public interface Place {
    CharSequence getAddress();

    LatLng getLatLng();
}
