package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.binding.PagerBinding
import app.ui.VideoItemFragment
import com.google.android.gms.tasks.CancellationTokenSource
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

// One callback class shared by several unrelated call sites: `kind` selects which one runs
// and `target` is the value captured when it was created.
class DispatchLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    fun elementToString(index: Int): String {
        when (kind) {
            11 -> {
                val descriptor = target as md.h_2
                return descriptor.f[index] + ": " + descriptor.g[index].h()
            }

            else -> {
                val descriptor = target as od.e1_2
                return descriptor.e[index] + ": " + descriptor.g(index).h()
            }
        }
    }

    fun onActivity(activity: Activity) {
        when (kind) {
            4 -> (target as FBWebViewInterface).activity.viewModel.state.webViewReady.set(true)

            else -> ((target as PagerBinding).viewPager as ViewPager2).visibility = View.VISIBLE
        }
    }

    fun buildDescriptor(builder: md.a_2) {
        when (kind) {
            10 -> {
                com.bumptech.glide.e_2.r0(String.Companion)
                md.a_2.a(builder, "type", od.q1_2.b)
                val serializer = target as ld.e_2
                md.a_2.a(
                    builder, "value",
                    z3.a_2.j(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">", md.l_2.a,
                        arrayOf<md.g_2>(), md.k_2.a
                    )
                )
                builder.a = serializer.b
            }

            12 -> {
                builder.a = (target as od.c0_2).d as List<Annotation>
            }

            else -> {
                val serializer = target as od.s1_2
                md.a_2.a(builder, "first", serializer.a.descriptor)
                md.a_2.a(builder, "second", serializer.b.descriptor)
                md.a_2.a(builder, "third", serializer.c.descriptor)
            }
        }
    }

    fun acceptElement(element: pd.j_2) {
        when (kind) {
            15 -> {
                val encoder = target as qd.c_2
                // a must not be empty; last() throws NoSuchElementException otherwise.
                encoder.O(encoder.a.last(), element)
            }

            else -> (target as Ref.ObjectRef<pd.j_2>).element = element
        }
    }

    /**
     * kinds 0, 2, 7 and 8 have their own branches; every other kind, including 9, cancels the
     * token source.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            0 -> {
                // The final state is set before the path is released, and the path is released
                // even when e is null.
                if (e != null) {
                    (target as FileDataStore).state.value = FinalState(e)
                }
                val store = target as FileDataStore
                // activeFiles is only changed under activeFilesLock, so the remove stays under the
                // lock.
                synchronized(FileDataStore.activeFilesLock) {
                    FileDataStore.activeFiles.remove(store.file.absolutePath)
                }
            }

            2 -> {
                val future = target as androidx.work.o_2
                // A null cause means normal completion, so the future must already be done;
                // require throws IllegalArgumentException otherwise.
                if (e == null) {
                    require(future.a.isDone)
                } else if (e is CancellationException) {
                    future.a.cancel(true)
                } else {
                    // The wrapped cause is passed on when there is one; otherwise e itself is.
                    future.a.j(e.cause ?: e)
                }
            }

            7 -> (target as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(Unit))

            8 -> (target as kotlinx.coroutines.sync.Semaphore).release()

            else -> (target as CancellationTokenSource).cancel()
        }
    }

    /**
     * Each kind casts p0 to its own type, so a wrong argument throws ClassCastException. Kinds
     * with no branch of their own, such as 13 and 14, use the else branch of the helper they call.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(p0 as Throwable?)
                return Unit
            }

            1 -> {
                val entry = p0 as Map.Entry<*, *>
                // Returns a Boolean: whether the transition name of the entry's View is in target.
                return (target as Collection<String>).contains(ViewCompat.getTransitionName(entry.value as View))
            }

            2 -> {
                invoke(p0 as Throwable?)
                return Unit
            }

            3 -> {
                val list = p0 as ArrayList<*>
                Log.d("FbVideoDownloaderUtil", "getVideoResolutionsFromPageSource:send2 null")
                (target as (ArrayList<*>, Any?) -> Any?).invoke(list, null)
                return Unit
            }

            4 -> {
                onActivity(p0 as Activity)
                return Unit
            }

            5 -> {
                onActivity(p0 as Activity)
                return Unit
            }

            6 -> {
                val fragment = target as VideoItemFragment
                val file: File
                // From API 30 the file comes from the helper; below that, the URI path is used
                // directly as the file path. The delete result is ignored, so deleteByUri runs
                // either way.
                if (Build.VERSION.SDK_INT >= 30) {
                    file = com.bumptech.glide.d_2.f0(fragment.activity, Uri.parse(fragment.getCurrentVideo()?.path))
                    file.delete()
                } else {
                    file = File(Uri.parse(fragment.getCurrentVideo()?.path).path.toString())
                    file.delete()
                }
                Log.d("TAG", "onViewCreated: uriToDelete " + Uri.fromFile(file))
                val viewModel = fragment.lazyViewModel.value as app.download.DownloadViewModel
                val uri = Uri.fromFile(file).toString()
                viewModel.deleteByUri(uri)
                val intent = Intent()
                intent.putExtra("deletedPos", fragment.currentPosition)
                // -1 is Activity.RESULT_OK; deletedPos tells the caller which page was removed.
                fragment.activity?.setResult(-1, intent)
                fragment.activity?.finish()
                return Unit
            }

            7 -> {
                invoke(p0 as Throwable?)
                return Unit
            }

            8 -> {
                invoke(p0 as Throwable?)
                return Unit
            }

            9 -> {
                invoke(p0 as Throwable?)
                return Unit
            }

            10 -> {
                buildDescriptor(p0 as md.a_2)
                return Unit
            }

            11 -> {
                return elementToString((p0 as Number).toInt())
            }

            12 -> {
                buildDescriptor(p0 as md.a_2)
                return Unit
            }

            13 -> {
                return elementToString((p0 as Number).toInt())
            }

            14 -> {
                buildDescriptor(p0 as md.a_2)
                return Unit
            }

            15 -> {
                acceptElement(p0 as pd.j_2)
                return Unit
            }

            16 -> {
                acceptElement(p0 as pd.j_2)
                return Unit
            }

            17 -> {
                // The cast only checks the argument type; the result is always target.
                p0 as List<*>
                return target as ld.b_2
            }

            else -> {
                p0 as IOException
                td.b_2.a
                (target as vd.j_2).k = true
                return Unit
            }
        }
    }
}
