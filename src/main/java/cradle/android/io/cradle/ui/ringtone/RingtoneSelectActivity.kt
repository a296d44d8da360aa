/*
 * Shows a list of ringtones, plays the one tapped and saves the selection when the user leaves.
 * Each tap goes to RingtoneSelectPresenter, which marks one item checked and pushes a fresh list
 * back through onRingtonesLoaded into the adapter. onBackPressed then saves whichever adapter item
 * is checked, but only after a tap has changed the selection.
 */
package cradle.android.io.cradle.ui.ringtone

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.View
import android.widget.ListView

import androidx.appcompat.widget.Toolbar

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.RingtoneSelect
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.utils.CDAppLogger

import com.jakewharton.rxbinding2.widget.RxAdapterView

import java.io.IOException

import javax.inject.Inject

import org.jetbrains.anko.toast

open class RingtoneSelectActivity : ActionActivity(), RingtoneSelectView {

    @Inject
    lateinit var presenter: RingtoneSelectPresenter

    @Inject
    lateinit var scope: Scope

    @Inject
    lateinit var logger: CDAppLogger

    private val ringtoneSelectAdapter = RingtoneSelectAdapter(RingtoneSelectRender())
    private val mediaPlayer = MediaPlayer()
    /**
     * Set when a tap lands on an item that was not yet checked. It is never cleared, so back saves
     * once any selection has changed.
     */
    private var checkChanged: Boolean = false

    override fun onViewInit() {
        super.onViewInit()

        (findViewById<View>(R.id.ringtone_select_toolbar) as Toolbar).apply {
            title = resources.getString(R.string.cd_ringtone)
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.back_arrow)
            setNavigationOnClickListener { onBackPressed() }
        }

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        RxAdapterView.itemClicks(findViewById<ListView>(R.id.ringtone_list)).subscribe{ idx ->
            val ringtone = ringtoneSelectAdapter.getItem(idx) as RingtoneSelect
            // The item is read before ringtoneChecked runs, so checked here still reflects the
            // previous selection.
            if (!ringtone.checked){
                checkChanged = true
            }
            presenter.ringtoneChecked(idx)
            logger.debug("RingtoneSelectActivity ringtone list select $idx $ringtone")

            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            // The player must be back in the idle state before a new data source is set
            mediaPlayer.reset()

            try {
                mediaPlayer.setDataSource(this, ringtone.uri!!)
            } catch (e: IOException) {
                e.printStackTrace()
                // A source that cannot be opened leaves the player idle, and nothing plays.
                return@subscribe
            }

            mediaPlayer.isLooping = false
            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            mediaPlayer.setAudioAttributes(audioAttributes)
            // prepare is synchronous, so the ringtone is loaded on the main thread before start.
            mediaPlayer.prepare()
            mediaPlayer.start()
        }
        // The presenter gets its view before loadRingtone, because its success callback calls
        // view.onRingtonesLoaded.
        scope.attach(presenter)
        presenter.takeView(this)
        findViewById<ListView>(R.id.ringtone_list).apply {
            adapter = ringtoneSelectAdapter
        }
        presenter.loadRingtone(this)
    }

    override fun onBackPressed() {
        if (!checkChanged)
            finishActivity()
        else {
            // The adapter's list holds the same RingtoneSelect objects the presenter marked, so
            // the flag set by ringtoneChecked is visible here. If none is checked, nothing is
            // saved and the screen stays open.
            ringtoneSelectAdapter.itemList.find { it.checked }?.let {
                presenter.saveNewRingtone(it)
                toast(R.string.cd_ringtone_updated)
                finishActivity(it.name)
            }
        }
    }

    override fun setupActivityComponent() {
        CradleApplication.get().getAppComponent().plus(ActivityModule(this)).inject(this);
    }

    override fun onRingtonesLoaded(ringtoneList: MutableList<RingtoneSelect>) {
        ringtoneSelectAdapter.setDataSource(ringtoneList)
        ringtoneSelectAdapter.notifyDataSetChanged()
    }

    /**
     * A released player cannot be used again, so this must only run as the activity finishes.
     */
    private fun finishActivity(name: String = "") {
        mediaPlayer.stop()
        mediaPlayer.release()
        finish()
    }
}
