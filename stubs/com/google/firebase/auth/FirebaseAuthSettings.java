// Stand-in for com.google.firebase.auth.FirebaseAuthSettings (Firebase Auth, not served): the settings
// object of a FirebaseAuth instance; the app only reads it.
package com.google.firebase.auth;

/**
 * Has no setters, unlike Firebase's own settings class.
 */
public class FirebaseAuthSettings {
    FirebaseAuthSettings() {
    }
}
