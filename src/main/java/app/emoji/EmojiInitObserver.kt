/*
 * Once the observed lifecycle resumes, posts EmojiLoadRunnable(0) to the main looper after 500 ms,
 * then unregisters itself so this happens only once.
 */
package app.emoji

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class EmojiInitObserver(
   val initializer: EmojiCompatInitializer,
   val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

   override fun onResume(owner: LifecycleOwner) {
      val handler: Handler
      // From API 28 an asynchronous handler is used.
      if (Build.VERSION.SDK_INT >= 28) {
         handler = AsyncHandlers.createAsync(Looper.getMainLooper())
      } else {
         handler = Handler(Looper.getMainLooper())
      }

      handler.postDelayed(EmojiLoadRunnable(0), 500L)
      // Removing the observer prevents later resumes from scheduling again.
      this.lifecycle.removeObserver(this)
   }
}
