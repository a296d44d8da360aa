package cradle.android.io.cradle.api

import g.d0
import g.w

import org.greenrobot.eventbus.c_2

class Interceptor403: w {

    override fun intercept(chain: w.a): d0 {
        val request = chain.request()

        val response: d0 = chain.a(request)


        // A 403 posts a session-expired event, but the response is still returned unchanged to the
        // caller.
        if(response.p()==403){
            c_2.c().l(LoginSessionExpireException("403"))
        }

        return response
    }
}
