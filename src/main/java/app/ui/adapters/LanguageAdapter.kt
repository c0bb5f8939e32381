/*
 * Lists LanguageOption entries from e_2.E() and marks the one whose languageCode matches a given
 * code. selectLanguage resets every entry's selected flag, updates selectedPosition and redraws
 * the list. Binding delegates to LanguageViewHolder.bind2 and attaches a SwitchClickListener to
 * each row.
 */
package app.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.e_2
import app.adapter.SwitchClickListener
import app.support.ComponentHolder
import app.download2.LanguageOption

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class LanguageAdapter(
    val callback: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the last matched language. It starts at 0.
     */
    var selectedPosition: Int = 0

    fun selectLanguage(currectCode: String) {
        Log.d("TAG", "setDataCheckSelectedLanguage: adapter : $currectCode")
        // An empty code leaves the flags and selectedPosition untouched but still redraws. If no
        // entry matches, every entry becomes unselected while selectedPosition keeps its old
        // value.
        if (currectCode != "" && currectCode.isNotEmpty()) {
            var index = 0
            languages.forEach { language ->
                language.selected = language.languageCode.equals(currectCode)
                if (language.selected) {
                    selectedPosition = index
                }
                index++
            }
        }
        notifyDataSetChanged()
    }

    val languages: ArrayList<LanguageOption> = e_2.E()

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).run {
            // Any exception from binding or from attaching the listener is swallowed, so that row
            // keeps whatever it showed before.
            try {
                bind2(languages[adapterPosition])
                itemView.setOnClickListener(SwitchClickListener(14,this@LanguageAdapter,holder))
            }
            catch (e:Exception){

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ComponentHolder.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.language_item_fragment, parent, false)
        )
        return LanguageViewHolder(binding.getRoot())
    }
}
