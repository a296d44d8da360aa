/*
 * Holds tunable values as public static fields that are not final, so any code can change them at
 * runtime and every reader sees the change.
 */
package cradle.android.io.cradle.utils;

public class CONFIG_VALUE {
    /**
     * Written as a fraction, so 0.25 is the 25% named in the trailing note.
     */
    public static float FIREBASE_EXPIRE_BUFFER_TIME = .25f; // 25%
    public static float GOOGLE_TOKEN_EXPIRE_BUFFER_TIME = .25f; // 25%
    public static float TWILIO_EXPIRE_BUFFER_TIME = .25f;


    // Location configuration
    public static float GEO_FENCE_RADIUS = 100;

    /**
     * Uses a primitive here, while the two flags typed as Boolean are boxed and could be set to
     * null.
     */
    public static boolean SIMULTANEOUS_CALL_DEFAULT = false;
    public static Boolean GEO_FENCE_NOTI_ENABLED = false;
    public static int COUNTABLE_CALL_THRESHOLD = 20;
    public static long CALL_LOG_MAX_SEQ_ID = 150;

    // debug and logging configuration
    public static Boolean LOG_ENABLED = false;
    public static String LOG_ENABLED_USERS = "";
}
