package app.download4

import app.session.InstagramSession
import sd.c0_2
import sd.d0_2
import sd.k0_2
import sd.q0_2
import yd.e_2

class UserAgentInterceptor(
    val session: InstagramSession?,
    val authenticated: Boolean,
    val userId: String?,
    val sessionId: String?
) :
    d0_2 {
    /**
     * Each request is rebuilt with a fixed User-Agent. Extra Accept headers are added when
     * authenticated, and a Referer, authority and cookie when userId is not empty.
     */
    override fun intercept(chain: c0_2): q0_2 {
        val interceptorChain = chain as e_2
        val originalRequest: k0_2 = interceptorChain.e
        val requestBuilder = originalRequest.b()
        requestBuilder.a(
            "User-Agent",
            "Instagram 10.3.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+ Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/102.0.0.0 Mobile Safari/537.36"
        )
        if (authenticated) {
            requestBuilder.a("Accept", "*/*")
            requestBuilder.a("Content-type", "application/x-www-form-urlencoded; application/json; charset=utf-8")
            requestBuilder.a("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8,ur;q=0.7")
            requestBuilder.a("x-requested-with", "")
        }
        if (userId != "") {
            requestBuilder.a("Referer", "https://www.instagram.com/")
            requestBuilder.a("authority", "i.instagram.com/")
            // The cookie carries ds_user_id and sessionid taken from the constructor values.
            requestBuilder.a("COOKIE", "ds_user_id=$userId; sessionid=$sessionId;")
        }
        requestBuilder.e(originalRequest.b, originalRequest.d)
        // The rebuilt request, not the original, goes on down the chain.
        return interceptorChain.b(requestBuilder.b())
    }
}
