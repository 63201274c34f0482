/*
 * Shows a flat list of QuestionModel entries, with each row displaying a question and its answer.
 * A row view passed back by the list is reused instead of inflating a new one. Every row forwards
 * a tap to the caller's OnClickListener with that row's position.
 */
package com.coding.dmr.interview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.coding.dmr.interview.R
import com.coding.dmr.interview.model.QuestionModel

class QuestionListAdapter(
    private val context: Context,
    private val items: ArrayList<QuestionModel>,
    private val onClick: OnClickListener) : BaseAdapter() {

    /**
     * Callback that the owner supplies to react to a tapped row; the position it receives indexes
     * the same items list the adapter reads.
     */
    interface OnClickListener{
        fun onClick(position: Int)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): QuestionModel {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var listItemView  = convertView
        if (listItemView == null) {
            listItemView = LayoutInflater.from(context).inflate(R.layout.item_question_answer_layout, parent, false)
        }

        val currentItem = getItem(position)

        listItemView!!.findViewById<TextView>(R.id.question_id).text = currentItem.question

        listItemView.findViewById<TextView>(R.id.answer_id).text = currentItem.answer

        // The listener is set again on every bind, so a reused view reports its current position,
        // not the one it was first created for.
        listItemView.setOnClickListener{
            onClick.onClick(position)
        }

        return listItemView
    }
}
