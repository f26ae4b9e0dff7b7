/*
 * Shows a single-choice list of survey answers and enables an optional save TextView only once an
 * answer is picked. Tapping a row stores its index and text in mSelectedPosition and
 * selectedValue, updates the save control, then redraws every row so only the chosen one shows the
 * green tick. The save control starts disabled because the index begins at -1.
 */
package com.torvilor.netgearup.core.view.armormodule.armorsurvey

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R

class SurveyQuestionAdapter(private var activity: Activity,
                            private var questionList: List<String>,
                            private var mTvSave: TextView?
) : RecyclerView.Adapter<SurveyQuestionAdapter.ViewHolder>() {

    /**
     * -1 means nothing is chosen, and it is the only value enableSaveButton treats as disabled.
     */
    var mSelectedPosition = -1
    /**
     * Stays empty until a row is tapped; tapping row 2 of ["A","B","C"] sets it to "C".
     */
    var selectedValue = ""

    init {
        // Runs during construction so the save control is already dimmed before any tap.
        enableSaveButton(mSelectedPosition)
    }

    override fun getItemCount(): Int {
        return questionList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val surveyQuestionRow = LayoutInflater.from(activity).inflate(R.layout.layout_survey_question_item, null)
        return ViewHolder(surveyQuestionRow)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mTvCtaOption.text = questionList[position]

        if (mSelectedPosition == position) {
            holder.mTvCheckbox.text = activity.resources.getString(R.string.round_tick_icon)
            holder.mTvCheckbox.setTextColor(ContextCompat.getColor(activity, R.color.accent_green))
        } else {
            holder.mTvCheckbox.text = activity.resources.getString(R.string.round_deselected_icon)
            holder.mTvCheckbox.setTextColor(ContextCompat.getColor(activity, R.color.gray4))
        }

        holder.clQuestionRow.setOnClickListener {
            mSelectedPosition = position
            // selectedValue changes only for an index that lies inside the list.
            if (position >= 0 && position < questionList.size)
                selectedValue = questionList[mSelectedPosition]
            enableSaveButton(mSelectedPosition)
            // A full refresh is needed because the previously ticked row must also be rebound with
            // the deselected icon.
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvCtaOption : TextView = itemView.findViewById(R.id.tv_cta_option)
        var mTvCheckbox : TextView = itemView.findViewById(R.id.tv_checkbox)
        var clQuestionRow : View = itemView.findViewById(R.id.cl_survey_question_row)
    }

    /**
     * A null mTvSave makes every call do nothing.
     */
    fun enableSaveButton(mSelectedPosition: Int) {
        if (mSelectedPosition == -1) {
            mTvSave?.alpha = 0.5f
            mTvSave?.isEnabled = false
            mTvSave?.isClickable = false
        } else {
            mTvSave?.alpha = 1.0f
            mTvSave?.isEnabled = true
            mTvSave?.isClickable = true
        }
    }
}
