/*
 * Creates CradleViewModel instances for ViewModelProvider and passes the injected
 * HomePageInfoService and CDAppLogger to each one.
 */
package cradle.android.io.cradle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.utils.CDAppLogger
import javax.inject.Inject

class CradleVMFactory @Inject constructor(private val repository: HomePageInfoService,private val logger: CDAppLogger):
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
           if(modelClass.isAssignableFrom(CradleViewModel::class.java)) {
                return CradleViewModel(repository,logger) as T
           }
        }
        catch (e:Exception){
            // Any exception thrown during construction is rethrown with the requested class named
            // in the message.
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
        // When modelClass does not match, a CradleViewModel is still returned through the same
        // unchecked cast.
        return CradleViewModel(repository,logger) as T
    }
}
