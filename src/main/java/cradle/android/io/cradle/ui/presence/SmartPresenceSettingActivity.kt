/*
 * Lets the user turn on location-based out-of-office and pick an office place, keeping both in
 * encrypted preferences. onViewInit seeds the switch and OfficeViewModel from stored values and
 * subscribes to switch changes. A change checks location permission, stores LOCATION_OOO_ENABLED
 * and, when on, opens the place picker. onPlacePicker stores the chosen place. onBackPressed
 * refuses to leave while the feature is on but coordinates are missing.
 */
package cradle.android.io.cradle.ui.presence

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Switch

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlacePicker

import cradle.android.io.cradle.R
import cradle.android.io.cradle.adapter.EncryptedEditorAdapter
import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.databinding.ActivitySmartPresenceBinding
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.Navigator
import cradle.android.io.cradle.utils.SnackbarUtils
import cradle.android.io.cradle.utils.checkPermissionForLocation
import cradle.android.io.cradle.utils.requestPermissionForLocation
import cradle.android.io.cradle.utils.requestPermissionInSetting

import com.jakewharton.rxbinding2.widget.RxCompoundButton

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import org.jetbrains.anko.toast
import cradle.android.io.cradle.utils.CONST

open class SmartPresenceSettingActivity : ActionActivity() {

    @Inject
    lateinit var encryptedPreferences: EncryptedPreferencesAdapter

    @Inject
    lateinit var logger: CDAppLogger

    @Inject
    lateinit var navigator: Navigator

    private var disposable: Disposable? = null
    lateinit var officeViewModel: OfficeViewModel

    /**
     * Returns the stored enabled flag to the caller under the extra LOCATION_OOO_ENABLE. The
     * switch subscription is disposed first so no later change writes preferences.
     */
    private fun finishActivity () {
        disposable?.dispose()
        var intent = Intent()
        intent.putExtra("LOCATION_OOO_ENABLE", encryptedPreferences.getBoolean("LOCATION_OOO_ENABLED", false))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun gotoHelp(view: View) {
        navigator.gotoLocationPrivacyPolicy()
    }

    override fun onBackPressed() {
        var locationOOOEnabled = encryptedPreferences.getBoolean("LOCATION_OOO_ENABLED", false)
        // Float.MIN_VALUE, the smallest positive float, is the default meaning a coordinate was
        // never stored, and only onPlacePicker writes them. Example: enabled is true and no place
        // was ever picked, so getFloat returns the default, the toast shows and the screen stays
        // open.
        if (locationOOOEnabled && (Float.MIN_VALUE == encryptedPreferences.getFloat("LOCATION_LATITUDE", Float.MIN_VALUE) || Float.MIN_VALUE == encryptedPreferences.getFloat("LOCATION_LONGITUDE", Float.MIN_VALUE))) {
            toast(R.string.cd_office_need_location)
            return
        }
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // officeViewModel is lateinit, so every handler reading it must run after this assignment.
        // The provider returns the same instance across configuration changes.
        officeViewModel = ViewModelProviders.of(this).get(OfficeViewModel::class.java)

        val binding = ActivitySmartPresenceBinding.inflate(
                layoutInflater)
        setContentView(binding.root)

        // Attach viewModel to view
        binding.officeViewModel = officeViewModel
        // Without a lifecycle owner the binding would not observe the LiveData fields, so view
        // model updates would not reach the views.
        binding.lifecycleOwner = this
    }

    /**
     * On RESULT_OK this shows the picked address and persists address, latitude and longitude as
     * floats. Any other result code changes nothing.
     */
    fun onPlacePicker(resultCode: Int, data: Intent?) {
        super.onActivityResult(CONST.ACTIVITY_RETURN_CODE.RC_PLACE_PICKER, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val placeSelected: Place = PlacePicker.getPlace(this, data)
            officeViewModel.office.setValue(placeSelected.address.toString())

            toast(R.string.cd_office_set_info)

            val editor: EncryptedEditorAdapter = encryptedPreferences.edit()
            logger.debug("${editor.toString()}, onPlacePicker, ${placeSelected.address}, lat:${placeSelected.latLng.latitude}, lon:${placeSelected.latLng.longitude}")
            editor.putString("LOCATION_ADDRESS", placeSelected.address.toString())
            editor.putFloat("LOCATION_LATITUDE", placeSelected.latLng.latitude.toFloat())
            editor.putFloat("LOCATION_LONGITUDE", placeSelected.latLng.longitude.toFloat())
            editor.commit()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            CONST.ACTIVITY_RETURN_CODE.RC_LOCATION_PERMISSION -> {
                if (permissions.isEmpty()) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    return
                }
                // Only the first result is checked. Turning the switch on fires the
                // checked-changes handler, which now passes the permission check, stores the flag
                // and opens the place picker.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    findViewById<Switch>(R.id.ooo_switch).isChecked = true
                    officeViewModel.oooEnabled.setValue(true)
                } else {
                    val message = resources.getString(R.string.cd_error_location_permission_needed_setting)
                    // On denial the user is pointed to system settings. The switch is normally
                    // already off, because the handler reverted it when it asked for permission.
                    requestPermissionInSetting(message)
                    findViewById<Switch>(R.id.ooo_switch).isChecked = false
                    officeViewModel.oooEnabled.setValue(false)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewInit() {
        super.onViewInit()

        (findViewById<View>(R.id.smart_presence_toolbar) as Toolbar).apply {
            title = resources.getString(R.string.cd_title_smart_presence)
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.back_arrow)
            setNavigationOnClickListener { onBackPressed() }
        }

        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // The switch is set before the subscription exists, and skipInitialValue drops the state
        // emitted on subscribing, so only later changes reach the handler.
        findViewById<Switch>(R.id.ooo_switch).isChecked = encryptedPreferences.getBoolean("LOCATION_OOO_ENABLED", false)
        officeViewModel.oooEnabled.setValue(findViewById<Switch>(R.id.ooo_switch).isChecked)
        disposable = RxCompoundButton.checkedChanges(findViewById<Switch>(R.id.ooo_switch)).skipInitialValue().subscribe({ isChecked ->
            if (!checkPermissionForLocation()){
                requestPermissionForLocation(CONST.ACTIVITY_RETURN_CODE.RC_LOCATION_PERMISSION)
                findViewById<Switch>(R.id.ooo_switch).isChecked = false
                return@subscribe
            }

            // The flag is committed before pickPlace runs, because pickPlace reads it back to
            // decide whether to open the picker.
            encryptedPreferences.edit().apply {
                putBoolean("LOCATION_OOO_ENABLED", isChecked)
                commit()
            }
            officeViewModel.oooEnabled.setValue(isChecked)

            if (isChecked){
                toast(R.string.cd_ooo_enabled)
                pickPlace()
            } else {
                toast(R.string.cd_ooo_disabled)
            }
        })
        // A blank or missing stored address means no office is set, so prompt texts are shown
        // instead.
        var officeViewLabelModel = encryptedPreferences.getString("LOCATION_ADDRESS", "")
        if (!officeViewLabelModel.isBlank()){
            officeViewModel.office.setValue(officeViewLabelModel)
            officeViewModel.officeLabel.setValue(getString(R.string.cd_label_change_your_ooc))
        }else{
            officeViewModel.office.setValue(getString(R.string.cd_desc_set_your_ooc))
            officeViewModel.officeLabel.setValue(getString(R.string.cd_label_set_your_ooc))

        }
    }

    public fun pickPlace(view: View) {
        pickPlace()
    }

    override fun setupActivityComponent() {
        CradleApplication.get().getAppComponent().plus(ActivityModule(this)).inject(this);
    }

    /**
     * Opens the picker only when the stored flag is on. Otherwise a snackbar is shown whose
     * callback flips the switch, which runs the checked-changes handler. Turning the switch on
     * that way stores the flag and calls pickPlace again, which then opens the picker.
     */
    private fun pickPlace() {
        var locationOOOEnabled = encryptedPreferences.getBoolean("LOCATION_OOO_ENABLED", false)
        if (locationOOOEnabled)
            startActivityForResult(PlacePicker.IntentBuilder().build(this), CONST.ACTIVITY_RETURN_CODE.RC_PLACE_PICKER)
        else {
            val msg = resources.getString(R.string.cd_office_need_to_enabled)
            SnackbarUtils.showSnackbar(this, msg) {
                findViewById<Switch>(R.id.ooo_switch).isChecked = !findViewById<Switch>(R.id.ooo_switch).isChecked
            }

        }
    }

    fun longClickoffice_address_label() {
    }
}
