/*
 * Loads a contact for the detail screen and keeps the last requested call so it can be replayed
 * after a permission prompt. Loads run on the IO scheduler, and results reach the view on the main
 * thread. Number taps arrive as PhoneNumberClicked events and go on to the view.
 */
package cradle.android.io.cradle.ui.contactdetail

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.ui.base.IScreenPresenter

import dagger.Lazy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactDetailPresenter @Inject constructor(
        private val homePageInfoService: HomePageInfoService,
        private val eventBus: Lazy<EventBus>) : IScreenPresenter<ContactDetailView>() {
    /**
     * The last call asked for; continueLastCall replays it after a permission grant.
     */
    private var number: String? = null
    private var originNumber: String? = null
    fun callNumber(number: String,originNumber:String) {
        this.number=number
        this.originNumber=originNumber
        view.gotoInCallActivity(number,originNumber)
    }

    fun continueLastCall(){
        // Does nothing before the first callNumber. originNumber is always set together with
        // number, so it is non-null here.
        if(number!=null)
            callNumber(number!!,originNumber!!)
    }

    override fun onInit() {
        super.onInit()
        // Registration here and unregistration in onDestroy bound the time when PhoneNumberClicked
        // events are delivered.
        eventBus.get().register(this)
    }

    override fun onDestroy() {
        eventBus.get().unregister(this)
        super.onDestroy()
    }

    internal fun loadContact(id: String) {
        homePageInfoService.getContactItem(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { view.onLoadContactError() }
                .subscribe(view::contactLoaded, { })
    }

    fun loadPhoneContact(contactId:String){
        homePageInfoService.loadPhoneContactToItem(contactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { view.onLoadContactError() }
                .subscribe(view::contactLoaded, { })
    }

    /**
     * Delivered on the main thread because the handler leads to dialogs and navigation in the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneNumberClicked(event: PhoneNumberClicked) {
        view.onPhoneNumberClicked(event.number)
    }
}
