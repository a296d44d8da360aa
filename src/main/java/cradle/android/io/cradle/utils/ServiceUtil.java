/*
 * Wraps Context.getSystemService with a fixed service key for each manager and casts the result to
 * the matching manager type, so callers need neither the key nor the cast. The methods are static
 * and keep no state.
 */
package cradle.android.io.cradle.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Class {@link ServiceUtil} is responsible to provide methods to get System Services.
 */
public class ServiceUtil {
  public static AudioManager getAudioManager(Context context) {
    // Any Context works; Android returns null for a service that is not available on the device,
    // and the cast passes that null through unchanged.
    return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  public static ConnectivityManager getConnectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public static InputMethodManager getInputMethodManager(Context context) {
    return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  public static NotificationManager getNotificationManager(Context context) {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static PowerManager getPowerManager(Context context) {
    return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
  }

  public static TelephonyManager getTelephonyManager(Context context) {
    // Devices without telephony support may make this return null, so callers should expect that
    // case.
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public static WindowManager getWindowManager(Context context) {
    return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  }
}
