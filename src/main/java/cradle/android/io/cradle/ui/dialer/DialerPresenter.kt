/*
 * Turns dialer input and search-result taps into view callbacks, using RxJava for debouncing and
 * threading. onInit must run first: it registers with the EventBus and subscribes the two
 * subjects, and onDestroy unregisters and disposes those subscriptions. Typed text enters through
 * searchContact and is debounced. It is then searched through HomePageInfoService on an io thread,
 * and the results reach the view on the main thread. Item taps arrive as EventBus messages and
 * pass through their own debounced subject, while avatar taps go straight to the view.
 */
package cradle.android.io.cradle.ui.dialer

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.data.SearchResultItem
import cradle.android.io.cradle.ui.base.IScreenPresenter
import cradle.android.io.cradle.ui.home.contactlist.SearchContactAvatarClickedEventMsg
import cradle.android.io.cradle.ui.home.contactlist.SearchContactItemClickedEventMsg
import cradle.android.io.cradle.utils.d
import cradle.android.io.cradle.utils.e
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialerPresenter @Inject constructor(private val homePageInfoService: HomePageInfoService, private val eventBus: EventBus) : IScreenPresenter<DialerView>() {
    /**
     * The current keyword search, kept apart so that a newer keyword can cancel it.
     */
    private var searchDisposable: Disposable? = null
    private val searchSubject: PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()
    private val contactSubject = io.reactivex.subjects.PublishSubject.create<SearchContactItemClickedEventMsg>()
    private var disposables = CompositeDisposable()

    override fun onDestroy() {
        eventBus.unregister(this)
        if (!disposables.isDisposed) disposables.dispose()
        super.onDestroy()
    }

    override fun onInit() {
        super.onInit()
        eventBus.register(this)


        // Debounce emits a keyword only after 500 ms with no newer one, so typing 1, 12 and 123
        // quickly yields a single search for 123.
        disposables.add(searchSubject.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    d("searchSubject searchContactByKeyword onContactLoaded " + it)


                    // Cancels the previous search, if there is one, so results for an older
                    // keyword cannot overwrite newer ones.
                    if (searchDisposable == null || !searchDisposable!!.isDisposed) searchDisposable?.dispose()

                    // Errors are only logged, and the view gets no callback for them.
                    searchDisposable = Single.fromCallable {
                        homePageInfoService.searchContactByKeyword(it)
                    }.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { contacts: List<SearchResultItem>?, ex: Throwable? ->
                                if (ex != null) e(Exception("DialerPresenter searchDisposable " + contacts?.size + " " + ex.localizedMessage))
                                else {
                                    view.onContactLoaded(contacts!!)
                                }
                            }

                }, { e(Exception("DialerPresenter searchSubject " + it.localizedMessage)) }))

        // Taps within 500 ms of each other collapse to the last one.
        disposables.add(contactSubject.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (contactItem) ->


                    view.onContactClicked(contactItem)
                })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchAvatarClicked(msg: SearchContactAvatarClickedEventMsg) {
        view.onContactAvatarClicked(msg.contactId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchContactClicked(msg: SearchContactItemClickedEventMsg) {
        // Routed through contactSubject so item taps are debounced, while avatar taps above are
        // not.
        contactSubject.onNext(msg)
    }

    fun searchContact(contact: String) {
        d("DialerPresenter searchContact with $contact")
        // Drops one leading zero before searching: 0123 becomes 123, and 00123 becomes 0123.
        searchSubject.onNext(contact.removePrefix("0"))
    }
}
