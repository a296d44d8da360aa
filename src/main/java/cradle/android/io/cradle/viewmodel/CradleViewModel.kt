/*
 * Exposes org users, roles, routing schemes and phone contacts to the UI as LiveData, each created
 * on the first getter call. Each of the three list loaders fetches from HomePageInfoService on an
 * io thread and delivers the result on the main thread into a MutableLiveData, and their
 * subscriptions are collected in one CompositeDisposable. Contacts come in two paged forms built
 * from the same name-ordered source: one uses LivePagedListBuilder and the other uses Pager.
 * Because the getters set the lateinit fields only once, repeated calls return the same LiveData
 * and start no new load.
 */
package cradle.android.io.cradle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagedList
import androidx.paging.cachedIn
import androidx.paging.liveData
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.Role
import cradle.android.io.cradle.data.httpresponse.RoutingScheme
import cradle.android.io.cradle.utils.CDAppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CradleViewModel @Inject constructor(private val homePageInfoService: HomePageInfoService,
                                          private val logger: CDAppLogger):ViewModel() {

    /**
     * Collects the subscriptions made by the three loaders.
     */
    private val disposables= CompositeDisposable()
    private lateinit var  orgUserList:MutableLiveData<List<OrgUser>>
    private lateinit var phoneContactList: LiveData<PagedList<ContactItem>>
    private lateinit var phoneContactListNew: LiveData<PagingData<ContactItem>>
    private lateinit var  roleList:MutableLiveData<List<Role>>
    private lateinit var  routingSchemeList:MutableLiveData<List<RoutingScheme>>

    /**
     * This must run only after orgUserList is set, as getOrgUserList does; otherwise the lateinit
     * access in the success callback throws UninitializedPropertyAccessException.
     */
    private fun loadOrgUsers() {

        disposables.add(
            homePageInfoService.loadOrgUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { e -> logger.exception(e)  }
                .subscribe({
                    // observeOn places this on the main thread, so setting value directly is
                    // allowed. On error, doOnError logs the failure and the empty error lambda
                    // absorbs it, which leaves the value unchanged (null on the first load).
                    orgUserList.value=it
                }, { })
        ) }

    private fun loadRoles() {

        disposables.add(
            homePageInfoService.loadRoles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { e -> logger.exception(e)  }
                .subscribe({
                    roleList.value=it
                }, { })
        ) }
    private fun loadRoutingSchemes() {

        disposables.add(
            homePageInfoService.getRoutingSchemes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { e -> logger.exception(e) }
                .subscribe({
                    routingSchemeList.value=it
                }, { })
        ) }

    fun getOrgUserList():LiveData<List<OrgUser>>{
        // The first call creates the LiveData and starts one fetch, and later calls reuse it; this
        // check is not synchronized.
        if(!::orgUserList.isInitialized){
            orgUserList= MutableLiveData()
            loadOrgUsers()
        }
        return orgUserList
    }
    fun getPagedContact():LiveData<PagedList<ContactItem>>{
        if(!::phoneContactList.isInitialized){
           // Builds a LiveData of PagedList with a page size of 15 from the name-ordered data
           // source factory.
           phoneContactList=LivePagedListBuilder(homePageInfoService.phoneContactOrderByName(),
               15)
               .setBoundaryCallback(object: PagedList.BoundaryCallback<ContactItem>(){
                   override fun onZeroItemsLoaded() {
                       super.onZeroItemsLoaded()
                       logger.debug("phoneContactList setBoundaryCallback onZeroItemsLoaded")
                   }

                   override fun onItemAtEndLoaded(itemAtEnd: ContactItem) {
                       super.onItemAtEndLoaded(itemAtEnd)
                       logger.debug("phoneContactList setBoundaryCallback onItemAtEndLoaded $itemAtEnd")
                   }

                   override fun onItemAtFrontLoaded(itemAtFront: ContactItem) {
                       super.onItemAtFrontLoaded(itemAtFront)
                       logger.debug("phoneContactList setBoundaryCallback onItemAtFrontLoaded $itemAtFront: ")
                   }
               })
               .build()
        }
        return phoneContactList
    }
    fun getPagingContact():LiveData<PagingData<ContactItem>>{
        if(!::phoneContactListNew.isInitialized){

            // Converts the same data source factory into a PagingSource factory for Pager, which
            // calls it for each new generation of data.
            val pagingSourceFactory =
                homePageInfoService.phoneContactOrderByName().asPagingSourceFactory()
            // Placeholders let the list report its total size before items load. cachedIn(this)
            // ties the cached stream to viewModelScope, so it outlives configuration changes and
            // observers share it.
            phoneContactListNew = Pager(config = PagingConfig(
                pageSize = 15,
                enablePlaceholders = true),
                pagingSourceFactory = pagingSourceFactory
            ).liveData.cachedIn(this)
        }
        return phoneContactListNew
    }

    fun getRoles():LiveData<List<Role>>{
        // The same lazy create-then-load step as in getOrgUserList, so loadRoles always finds
        // roleList initialized.
        if(!::roleList.isInitialized){
            roleList= MutableLiveData()
            loadRoles()
        }
        return roleList
    }

    fun getRoutingSchems():LiveData<List<RoutingScheme>>{
        // The same lazy pattern again; loadRoutingSchemes depends on routingSchemeList being
        // assigned just before it runs.
        if(!::routingSchemeList.isInitialized){
            routingSchemeList= MutableLiveData()
            loadRoutingSchemes()
        }
        return routingSchemeList
    }
}
