/*
 * This OkHttp interceptor passes every request through unchanged, and when the status is 403 it
 * posts a LoginSessionExpireException on the default EventBus.
 */
package cradle.android.io.cradle.api

import okhttp3.Interceptor
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class Interceptor403: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response: Response = chain.proceed(request)


        // The exception is posted as an event and never thrown, so the 403 response still returns
        // to the caller.
        if(response.code==403){
            EventBus.getDefault().post(LoginSessionExpireException("403"))
        }

        return response
    }
}
