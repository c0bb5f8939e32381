/*
 * OkHttp interceptor that rebuilds each outgoing request with replaced headers before passing it
 * down the chain. It always sets a fixed User-Agent. It adds browser-style Accept headers when
 * authenticated, and referer and cookie headers carrying the user and session ids unless userId is
 * empty.
 */
package app.download4

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class UserAgentInterceptor(
    val session: Any?,
    val authenticated: Boolean,
    val userId: String?,
    val sessionId: String?
) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast requires OkHttp's RealInterceptorChain; any other Chain implementation throws
        // ClassCastException.
        val interceptorChain = chain as RealInterceptorChain
        val originalRequest: Request = interceptorChain.request()
        val requestBuilder = originalRequest.newBuilder()
        // header() replaces any existing value with the same name, so these values override
        // headers already on the request.
        requestBuilder.header(
            "User-Agent",
            "Instagram 10.3.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+ Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/102.0.0.0 Mobile Safari/537.36"
        )
        if (authenticated) {
            requestBuilder.header("Accept", "*/*")
            requestBuilder.header("Content-type", "application/x-www-form-urlencoded; application/json; charset=utf-8")
            requestBuilder.header("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8,ur;q=0.7")
            requestBuilder.header("x-requested-with", "")
        }
        // Only an exact empty string skips these headers; sessionId is inserted as given, without
        // its own check.
        if (userId != "") {
            requestBuilder.header("Referer", "https://www.instagram.com/")
            requestBuilder.header("authority", "i.instagram.com/")
            requestBuilder.header("COOKIE", "ds_user_id=$userId; sessionid=$sessionId;")
        }
        // Re-applying the original method and body keeps the request's verb and payload; only the
        // headers differ from the incoming request.
        requestBuilder.method(originalRequest.method, originalRequest.body)
        return interceptorChain.proceed(requestBuilder.build())
    }
}
