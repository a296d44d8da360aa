/*
 * Lets the user pick a presence status and returns it to the caller. Dependencies are injected in
 * setupActivityComponent from the application component, extended with an ActivityModule for this
 * activity. onCreate shows the current presence from cradleFirestore in the bound layout.
 * onViewInit sets up the toolbar, attaches the presenter to the scope and hands it this activity
 * as its view. Each of the four click handlers passes a fixed status string to finish(status),
 * which stores it under "presence" in the encrypted preferences and sends it back as the
 * "PRESENCE" extra with RESULT_OK.
 */
package cradle.android.io.cradle.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import cradle.android.io.cradle.R
import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.databinding.ActivityPresenceBinding
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CradleFirestore

import javax.inject.Inject

open class PresenceSettingActivity : ActionActivity(), PresentView {

    @Inject
    lateinit var scope: Scope

    @Inject
    lateinit var presenter: PresencePresenter

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var cradleFirestore: CradleFirestore

    lateinit var presence: String

    @JvmField
    var presenceColor: Int = 0

    @Inject
    lateinit var encryptedPreference: EncryptedPreferencesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            ActivityPresenceBinding.inflate(
                layoutInflater
            )

        // cradleFirestore is lateinit, so injection through setupActivityComponent must have run
        // before this line or the access throws.
        binding.presence = cradleFirestore.getPresence()

        logger.debug("${this}, $presence $cradleFirestore")
        setContentView(binding.root)
    }

    override fun setupActivityComponent() {
        super.setupActivityComponent()

        CradleApplication.get().appComponent
            .plus(ActivityModule(this))
            .inject(this)
    }

    override fun onViewInit() {
        logger.debug("${this}, $presence")
        super.onViewInit()

        val toolbar = this.findViewById<Toolbar>(R.id.presence_toolbar)
        this.setSupportActionBar(toolbar)
        // The title is set after setSupportActionBar, so the toolbar shows the status title from
        // resources.
        toolbar.title = this.resources.getString(R.string.cd_title_status)
        toolbar.setNavigationIcon(R.drawable.back_arrow)
        toolbar.setNavigationOnClickListener {
            this.onBackPressed()
        }

        // The presenter is attached to the scope before takeView, so it is registered before it
        // receives this view.
        scope.attach(presenter)

        presenter.takeView(this)
    }

    fun onAvailableClick(view: View) {

        finish("available")

    }

    fun onBusyClick(view: View) {
        finish("busy")
    }

    fun onAwayClick(view: View) {
        finish("away")
    }

    fun onInvisibleClick(view: View) {
        finish("invisible")
    }

    /**
     * This overload takes the status; the no-argument finish() on its last line is the platform
     * one, so the call does not recurse. The preference is written before the result intent is set
     * and the activity closes. For example, onBusyClick stores "busy" and returns it as PRESENCE.
     */
    fun finish(status: String) {
        encryptedPreference.edit().putString("presence", status).commit()
        val intent = Intent()
        intent.putExtra("PRESENCE", status)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
