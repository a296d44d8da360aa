/*
 * Fetches a fresh Firebase Installations token in the background, saves it in encrypted
 * preferences and, for a signed-in user, hands it on for call registration. onCreate must inject
 * the fields before any work runs, because onHandleWork and every callback read them. If the
 * access token is still valid, the saved Twilio token and the new push token go to CallManager on
 * an io-scheduler timer. Otherwise the access token is refreshed first, and a new Twilio token is
 * then requested from the API and stored through OAuthManager. A refresh answer of invalid_grant
 * marks the token invalid and posts a session-expired notification.
 */
package cradle.android.io.cradle.service.pushnotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.application.CradleApplication;
import cradle.android.io.cradle.data.httpresponse.AccessTokenResponse;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.di.ServiceModule;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.ui.home.MainActivity_;
import cradle.android.io.cradle.utils.CDAppLoggerKt;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * A {@link JobIntentService} that stores the push token and registers it with Twilio
 * for the signed-in user.
 */
public class RegistrationIntentService extends JobIntentService {

    /**
     * Injected fields are package-visible so the members injector in this package can assign them,
     * and they stay null until onCreate has run injection.
     */
    @Inject
    OAuthManager oAuthManager;

    @Inject
    CallManager callManager;

    @Inject
    CradleAPIService cradleAPIService;

    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences encryptedPreferences;

    @Inject
    DeviceStore deviceStore;


    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here once per service instance, through a subcomponent built with a
        // ServiceModule for this service, before the system delivers any work to onHandleWork.
        CradleApplication.get().getAppComponent()
                .plus(new ServiceModule(this))
                .inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        CDAppLoggerKt.d("RegistrationIntentService onHandleIntent");
        try {
            // initializeApp runs for each work item before FirebaseInstallations.getInstance(),
            // which needs a default FirebaseApp to exist.
            com.google.firebase.FirebaseApp.initializeApp(this);
            // getToken(true) forces a new installation token instead of a cached one. onHandleWork
            // returns as soon as the listener is added, so saving happens later on the task's
            // callback, on the main thread.
            com.google.firebase.installations.FirebaseInstallations.getInstance().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<com.google.firebase.installations.InstallationTokenResult>() {
                @Override
                public void onComplete(Task<com.google.firebase.installations.InstallationTokenResult> task) {
                    // The token is only available once the task has completed
                    try {
                        // getResult() throws if the task failed, so a failed fetch is logged by
                        // the catch below and nothing is saved.
                        saveToken(task.getResult().getToken());
                    } catch (Exception e) {
                        CDAppLoggerKt.e(e);
                    }
                }
            });

        } catch (Exception e) {
            // Catches synchronous failures such as Firebase setup errors, while failures of the
            // token task itself are handled inside the listener.
            CDAppLoggerKt.e(e);
        }
    }

    /**
     * Persists the push token and picks the registration path. A null or empty token returns at
     * once, before anything is written.
     */
    private void saveToken(String token) {
        if (TextUtils.isEmpty(token)) return;
        // Saving the token to encrypted preferences
        if ( encryptedPreferences != null ) {
            // The token is stored under fcm_token even for a user who is not signed in, because
            // the user check comes afterwards.
            encryptedPreferences.edit()
                    .putString("fcm_token", token)
                    .commit();
        } else {
            CDAppLoggerKt.d("RegistrationIntentService encryptedPreferences is null");
        }

        // With no stored user the token stays saved but is not registered.
        if ( !oAuthManager.isUserExist() ) {
            return;
        }
        if ( oAuthManager.isAccessTokenValid() ) {
            String twilioToken = oAuthManager.twilioToken();
            if (! TextUtils.isEmpty(twilioToken)) {
                // Registration runs on the io scheduler after a single timer tick. take(1) limits
                // it to one emission and the work runs in onComplete, so registerTwilio is called
                // at most once per saveToken call.
                Observable.timer( 100L, TimeUnit.MICROSECONDS)
                        .take(1L)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe( new Observer<Long>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                CDAppLoggerKt.d("Observable.timer callManager.registerTwilio");
                                // Both tokens are captured from the enclosing call, so the values
                                // registered are the ones present when saveToken ran.
                                callManager.registerTwilio(twilioToken, token);
                            }
                        });
            }
            // This log line runs even when the Twilio token was empty and no registration was
            // scheduled.
            CDAppLoggerKt.d("FCM Registration Token received, twilio token " + callManager);
        } else {
            // Each string the refresh emits is checked against two error codes, and any other
            // value is treated as the new access token.
            oAuthManager.refreshAccessToken()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe( new Observer<String>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(String accessTokenResponse) {
                            // invalid_grant calls invalidToken and posts the session-expired
                            // notification, invalid_request is dropped with no action, and any
                            // other value is used as a bearer token.
                            if (accessTokenResponse.equals("invalid_grant")) {
                                oAuthManager.invalidToken();
                                assembleInvalidTokenNotification();
                            } else if (!accessTokenResponse.equals("invalid_request")) {
                                fetchNRegisterTwilioToken(accessTokenResponse);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    private void fetchNRegisterTwilioToken( String accessToken) {
        // Requests a Twilio token for this device, sending the refreshed access token as a Bearer
        // header. The call runs on the io scheduler and its result arrives on the main thread.
        cradleAPIService.getRXTwilioTokenResponse( deviceStore.getDeviceId(), "Bearer " + accessToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AccessTokenResponse>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<AccessTokenResponse> response) {
                        // Only a successful response with a body is used; any other response or
                        // error saves nothing.
                        if ( response.isSuccessful() && response.body() != null ) {
                            AccessTokenResponse accessTokenResponse = response.body();
                            // Registration with the new access token comes first, then the whole
                            // response is saved through OAuthManager.
                            oAuthManager.registerTokenToTwilio(accessTokenResponse.access_token);
                            oAuthManager.saveTwilioToken(accessTokenResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {}

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the notification posted when a refresh reports invalid_grant. Tapping it reopens
     * MainActivity_ in a fresh task.
     */
    private void assembleInvalidTokenNotification() {
        Intent intent = new Intent(this, MainActivity_.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // removes the activities already in that task, so the app restarts from its main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // ONE_SHOT lets the PendingIntent fire only once, UPDATE_CURRENT replaces the extras of a
        // matching existing one, and FLAG_IMMUTABLE stops the receiver from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 00, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The notification only shows if a notification channel with this id exists.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "CRADLE_NOTFI_CHANNEL_ID");

        // setDefaults(-1) turns on all default sound, vibration and light settings, and priority 1
        // is the high priority level. The same intent serves for both tap and dismiss.
        notificationBuilder
                .setSmallIcon(R.drawable.ic_call_end_white)
                .setContentTitle(getString(R.string.cd_app_name))
                .setContentText(getResources().getString(R.string.cd_session_expired))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(-1)
                .setDeleteIntent(pendingIntent)
                .setPriority(1);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if ( notificationManager != null ) {
            // The notification id is fixed at 0, so a new session-expired notice replaces any
            // earlier one with that id.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
