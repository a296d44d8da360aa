/*
 * Loads ringtones off the main thread and keeps them in ringtoneList. It keeps a single item
 * checked and stores the chosen ringtone's URI under RING_TONE.
 */
package cradle.android.io.cradle.ui.ringtone

import android.app.Activity

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.data.RingtoneSelect
import cradle.android.io.cradle.ui.base.IScreenPresenter
import cradle.android.io.cradle.utils.CDAppLogger

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import dagger.Lazy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RingtoneSelectPresenter @Inject constructor(
        val homePageInfoService: HomePageInfoService,
        val encryptedPreferences: Lazy<EncryptedPreferences>,
        val appLogger: CDAppLogger): IScreenPresenter<RingtoneSelectView>() {

    private val ringtoneList = ArrayList<RingtoneSelect>()

    fun loadRingtone(activity: Activity) {
        homePageInfoService.loadRingtones(activity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
            ringtoneList.clear()
            ringtoneList.addAll(list)
            appLogger.debug("RingtoneSelectPresenter $ringtoneList")
            // The view gets a new list each time, though its elements are the same objects as in
            // ringtoneList.
            view.onRingtonesLoaded(ArrayList(ringtoneList))
        }, { e ->
            appLogger.debug("RingtoneSelectPresenter failed to load ringtones: $e")
        })
    }

    fun ringtoneChecked(idx: Int) {
        // Clearing every flag first keeps exactly one item checked. An idx outside the list throws
        // after the flags are already cleared.
        ringtoneList.forEach { it.checked = false }
        ringtoneList[idx].checked = true
        view.onRingtonesLoaded(ArrayList(ringtoneList))
    }

    fun saveNewRingtone(ringtone: RingtoneSelect?) {
        ringtone?.let {
            // Lazy.get builds the preferences on first use, so nothing is created unless a
            // ringtone is saved. A null ringtone writes nothing.
            val editor = encryptedPreferences.get().edit()
            editor.putString("RING_TONE", it.uri.toString())
            editor.commit()
        }
    }
}
