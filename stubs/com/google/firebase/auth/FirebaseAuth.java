// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served): the signed-in user of one
// FirebaseApp instance, kept in memory. A custom token signs in the user named by its "uid" claim (or, for a
// token that is not a JWT, the token text itself).
package com.google.firebase.auth;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.IdentityHashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> instances = new IdentityHashMap<>();

    private final FirebaseAuthSettings firebaseAuthSettings = new FirebaseAuthSettings();
    @Nullable private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        synchronized (instances) {
            FirebaseAuth instance = instances.get(app);
            if (instance == null) {
                instance = new FirebaseAuth();
                instances.put(app, instance);
            }
            return instance;
        }
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public FirebaseAuthSettings getFirebaseAuthSettings() {
        return firebaseAuthSettings;
    }

    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        // Unlike Firebase Auth, no server checks the token, so its signature and expiry are never
        // verified.
        String uid = uidOf(token);
        if (uid.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token format is incorrect. Please check the documentation."));
        }
        final FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        // This task is already complete when returned, unlike the real one, which finishes only
        // after a server round trip.
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @NonNull
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public void signOut() {
        currentUser = null;
    }

    private static String uidOf(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                return new JSONObject(new String(payload, Charset.forName("UTF-8"))).optString("uid", "");
            } catch (Exception e) {
                return token;
            }
        }
        return token;
    }
}
