/*
 * Wraps a y1.g_2 chosen by from. When D0 returns 5 or more, from wraps the system TopicsManager in
 * y1.e_2. When D0 returns exactly 4, it uses y1.d_2. For any other value it returns null.
 * getTopics passes the request to session.A inside a block built on Dispatchers.Main and returns
 * what c_2.I gives back.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.Dispatchers

class TopicsClient(mTopicsManager: y1.g_2) {
    @JvmField
    val session: d8.b_2 = mTopicsManager

    /**
     * Callers must hold the ACCESS_ADSERVICES_TOPICS permission.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    fun getTopics(request: y1.a_2): j8.b_2 {
        return com.bumptech.glide.c_2.I(com.bumptech.glide.e_2.j(com.bumptech.glide.d_2.I(Dispatchers.Main)) {
            session.A(request)
        })
    }

    companion object {
        @JvmStatic
        fun from(context: Context): TopicsClient? {
            var mTopicsManager: y1.g_2? = null
            if (com.bumptech.glide.d_2.D0() >= 5) {
                val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                mTopicsManager = y1.e_2(topicsManager)
            } else if (com.bumptech.glide.d_2.D0() == 4) {
                val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                mTopicsManager = y1.d_2(topicsManager)
            }
            return mTopicsManager?.let { TopicsClient(it) }
        }
    }
}
