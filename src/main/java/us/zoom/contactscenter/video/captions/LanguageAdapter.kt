/*
 * Shows a list of spoken languages in a RecyclerView and puts a check icon on at most one row. The
 * selection is kept in selectedPosition and isClick, which change only through setSelection. On
 * the first bind the adapter looks up selectedLanguage in languages to choose the starting row.
 * Each tap updates the selection, reports the position to the listener and redraws every row.
 * Callers supply data through updateLanguages, which replaces the list and the preferred language
 * and then refreshes.
 */
package us.zoom.contactscenter.video.captions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.VideoSpokenLanguageInfo

class LanguageAdapter(private val listener: OnLanguageClickListener) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "LanguageAdapter"
    }

    interface OnLanguageClickListener {
        fun onLanguageClick(position: Int)
    }

    /**
     * Row whose check icon may be shown; it has no effect on its own unless isClick is true.
     */
    private var selectedPosition: Int = 0
    /**
     * True when the row at selectedPosition should show its check icon, false when the check is
     * cleared.
     */
    private var isClick = false
    var selectedLanguage: VideoSpokenLanguageInfo? = null
    var languages: List<VideoSpokenLanguageInfo> = ArrayList()
    /**
     * While true, the next bind seeds the selection from selectedLanguage; setting it back to true
     * makes a later bind seed it again.
     */
    var isFirstBind = true

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageText: AppCompatTextView = itemView.findViewById(R.id.language)
        val selectIcon: AppCompatImageView = itemView.findViewById(R.id.ivSelect)
    }
    private fun bindClickListener(holder: LanguageViewHolder) {
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // With no check showing, a tap always checks the tapped row.
            if (!isClick) {
                setSelection(position, true)
            } else {
                // clicking the selected item again clears the check mark
                setSelection(position, selectedPosition != position)
            }
            listener.onLanguageClick(position)
            // Redraws all rows, because the row losing its check must be rebound too.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageHolder = holder as LanguageViewHolder
        if (isFirstBind) {
            // Seeding happens before the icon test below, so the row being bound already sees the
            // seeded state.
            val index = findSelectedIndex()
            if (index == -1) {
                // Falls back to the first row when the preferred language is absent; the check is
                // shown.
                setSelection(0,true)
            } else {
                setSelection(index,true)
            }
            isFirstBind = false
        }

        // show check icon
        if (selectedPosition == position && isClick) {
            languageHolder.selectIcon.visibility = View.VISIBLE
        } else {
            languageHolder.selectIcon.visibility = View.GONE
        }

        languageHolder.languageText.text = languages[position].languageName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.language_item_layout, parent, false)
        val holder = LanguageViewHolder(itemView)
        bindClickListener(holder)
        return holder
    }

    fun updateLanguages(languages: List<VideoSpokenLanguageInfo>, selectedLanguage: VideoSpokenLanguageInfo) {
        this.languages = languages
        this.selectedLanguage = selectedLanguage
        notifyDataSetChanged()
    }

    /**
     * Returns -1 for an empty list, a null selectedLanguage, or a language not found by equals in
     * languages.
     */
    fun findSelectedIndex(): Int {
        val selected = selectedLanguage
        if (languages.size >= 1 && selected != null  && languages.contains(selected)) {
            return languages.indexOf(selected)
        }
        return -1
    }

    fun setSelection(currentPosition : Int, isClick: Boolean) {
        selectedPosition = currentPosition
        this.isClick = isClick
    }
}
