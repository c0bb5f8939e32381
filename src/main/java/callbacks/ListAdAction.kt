package callbacks

import app.ui.VideosFragment

/** Once the list's native ad has loaded, the video list is bound again so its ad slots show it (kind 6). */
class ListAdAction(val kind: Int, private val fragment: VideosFragment, private val posts: ArrayList<*>) : () -> Unit {
    override fun invoke() = fragment.showVideoList(posts)
}
