/*
 * onCreate runs once per process and has to finish before any code reads appComponent or calls
 * get, because both read lateinit fields that throw until they are set. It stores the singleton
 * first, builds the graph from an AppModule it keeps, then does the one-time library and system
 * setup. clearData later reuses that kept module, and restartApp relaunches the launcher in a new
 * task before it kills the process.
 */
package cradle.android.io.cradle.application

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

import cradle.android.io.cradle.R
import cradle.android.io.cradle.di.AppComponent
import cradle.android.io.cradle.di.AppModule
import cradle.android.io.cradle.di.DaggerAppComponent
import cradle.android.io.cradle.ui.home.MainActivity_

import io.github.inflationx.viewpump.ViewPump

/**
 * Builds the app-wide Dagger graph and the app-level services the screens expect at start: the
 * ViewPump the activities wrap their context with, the FirebaseApp named "firestore" and the
 * notification channel "CRADLE_NOTFI_CHANNEL_ID".
 */
class CradleApplication : Application() {

    private lateinit var appModule: AppModule
    private lateinit var component: AppComponent

    val appComponent: AppComponent
        @JvmName("appComponent") get() = component

    fun getAppComponent(): AppComponent = component

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so code reached during the graph build or afterwards can
        // already call get().
        instance = this

        // The module is kept in a field because clearData asks it for the database long after
        // startup.
        appModule = AppModule(this)
        component = DaggerAppComponent.builder()
                .appModule(appModule)
                .build()

        ViewPump.init(ViewPump.builder().build())

        initFirestoreApp()
        createNotificationChannel()
    }

    /**
     * CradleFirestore reads FirebaseApp.getInstance("firestore"), so the named app must exist
     * before any screen starts.
     */
    private fun initFirestoreApp() {
        // FirebaseApp.initializeApp throws when an app with the same name already exists, so the
        // name is checked first.
        if (FirebaseApp.getApps(this).none { it.name == FIRESTORE_APP_NAME }) {
            val options = FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.firestore_application_id))
                    .setApiKey(getString(R.string.firestore_api_key))
                    .setProjectId(getString(R.string.firestore_project_id))
                    .build()
            FirebaseApp.initializeApp(this, options, FIRESTORE_APP_NAME)
        }
    }

    private fun createNotificationChannel() {
        // NotificationChannel exists only from API 26, so older versions skip the channel
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
            )
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(channel)
        }
    }

    /**
     * Wipes the local database. Blocking, so callers run it off the main thread.
     */
    fun clearData() {
        appModule.provideCradleDatabase().apply {
            clearAllTables()
            close()
        }
    }

    /**
     * Opens the launcher screen in a fresh task and ends this process, so the app starts again
     * with a new graph.
     */
    fun restartApp() {
        val intent = Intent(this, MainActivity_::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        Process.killProcess(Process.myPid())
    }

    companion object {
        private const val FIRESTORE_APP_NAME = "firestore"
        private const val NOTIFICATION_CHANNEL_ID = "CRADLE_NOTFI_CHANNEL_ID"

        private lateinit var instance: CradleApplication

        @JvmStatic
        fun get(): CradleApplication = instance
    }
}
