// Stand-in for the Twilio Voice Android SDK (com.twilio.voice.Voice), which is not served.
package com.twilio.voice;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Entry points of the SDK.
 *
 * Access tokens are checked as the service checks them: a JWT of three base64url parts whose
 * header and payload are JSON, whose HS256 signature is 32 bytes and whose payload "exp"
 * (seconds) lies in the future. Register, unregister and connect answer through their listeners
 * on the main looper.
 *
 * Push data maps: "twi_message_type" is "twilio.voice.call" or "twilio.voice.cancel",
 * "twi_call_sid" names the call, "twi_from" and "twi_to" the parties, and "twi_params" holds the
 * custom parameters URL-encoded ("recording=true&key=value").
 *
 * The service's push bindings are kept per FCM token: register binds it, unregister drops it.
 */
public class Voice {

    public enum RegistrationChannel {
        FCM
    }

    /** FCM token -> access token it was bound with. */
    private static final Map<String, String> bindings = new HashMap<>();

    private Voice() {
    }

    public static void register(final String accessToken, RegistrationChannel registrationChannel,
                                final String registrationToken, final RegistrationListener listener) {
        final int errorCode = accessTokenErrorCode(accessToken);
        Call.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 0) {
                    synchronized (bindings) {
                        // Only this process's map records the binding. The SDK sends the
                        // registration to Twilio, which then delivers call pushes to that FCM
                        // token.
                        bindings.put(registrationToken, accessToken);
                    }
                    listener.onRegistered(accessToken, registrationToken);
                } else {
                    listener.onError(new RegistrationException(errorCode, accessTokenErrorMessage(errorCode), null),
                            accessToken, registrationToken);
                }
            }
        });
    }

    public static void unregister(final String accessToken, RegistrationChannel registrationChannel,
                                  final String registrationToken, final UnregistrationListener listener) {
        final int errorCode = accessTokenErrorCode(accessToken);
        Call.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 0) {
                    synchronized (bindings) {
                        // Only the local entry is dropped. The SDK asks Twilio to stop sending
                        // call pushes to that FCM token.
                        bindings.remove(registrationToken);
                    }
                    listener.onUnregistered(accessToken, registrationToken);
                } else {
                    listener.onError(new RegistrationException(errorCode, accessTokenErrorMessage(errorCode), null),
                            accessToken, registrationToken);
                }
            }
        });
    }

    /**
     * Places an outgoing call. It rings and then connects; with an unusable access token it fails
     * through onConnectFailure instead.
     */
    public static Call connect(Context context, ConnectOptions connectOptions, Call.Listener listener) {
        Call call = new Call(null, null, null, listener);
        int errorCode = accessTokenErrorCode(connectOptions.getAccessToken());
        if (errorCode == 0) {
            // The context and the options' params are never read here. The SDK sends the params to
            // the application that handles the outgoing call.
            call.startOutgoing("CA" + UUID.randomUUID().toString().replace("-", ""));
        } else {
            call.fail(new CallException(errorCode, accessTokenErrorMessage(errorCode), null));
        }
        return call;
    }

    /**
     * Hands a Twilio push to the listener before returning.
     *
     * @return false, without calling the listener, when the map is not a Twilio call or cancel
     */
    public static boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
        String type = data.get("twi_message_type");
        String callSid = data.get("twi_call_sid");
        if (callSid == null || callSid.isEmpty()) {
            return false;
        }
        if ("twilio.voice.call".equals(type)) {
            listener.onCallInvite(new CallInvite(callSid, data.get("twi_from"), data.get("twi_to"),
                    customParameters(data.get("twi_params"))));
            return true;
        }
        if ("twilio.voice.cancel".equals(type)) {
            listener.onCancelledCallInvite(new CancelledCallInvite(callSid, data.get("twi_from"), data.get("twi_to"),
                    customParameters(data.get("twi_params"))), null);
            return true;
        }
        return false;
    }

    private static Map<String, String> customParameters(String encoded) {
        Map<String, String> parameters = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return parameters;
        }
        try {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                if (equals < 0) {
                    parameters.put(URLDecoder.decode(pair, "UTF-8"), "");
                } else {
                    parameters.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return parameters;
    }

    /** 0 for a usable token, else the Twilio error code for it. */
    static int accessTokenErrorCode(String accessToken) {
        if (accessToken == null) {
            return 20101;
        }
        String[] parts = accessToken.split("\\.", -1);
        if (parts.length != 3) {
            return 20101;
        }
        JSONObject payload;
        byte[] signature;
        try {
            new JSONObject(decode(parts[0]));
            payload = new JSONObject(decode(parts[1]));
            signature = Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (JSONException | IllegalArgumentException | UnsupportedEncodingException e) {
            return 20101;
        }
        // Only the signature's length is checked here. The service also verifies the signature
        // against the key that signed the token, so a well-formed but wrongly signed token passes
        // in this stub.
        if (signature.length != 32) {
            return 20107;
        }
        if (payload.optLong("exp", 0) <= System.currentTimeMillis() / 1000) {
            return 20104;
        }
        return 0;
    }

    private static String decode(String part) throws UnsupportedEncodingException {
        return new String(Base64.decode(part, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8");
    }

    static String accessTokenErrorMessage(int errorCode) {
        switch (errorCode) {
            case 20104:
                return "Access Token expired or expiration date invalid";
            case 20107:
                return "Invalid Access Token signature";
            default:
                return "Invalid Access Token";
        }
    }
}
