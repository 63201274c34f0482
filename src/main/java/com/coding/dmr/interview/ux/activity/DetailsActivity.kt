/*
 * Displays a question passed in by intent: the id extra becomes the window title, and the question
 * and answer extras fill the two text views; the screen keeps no other state.
 */
package com.coding.dmr.interview.ux.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import com.coding.dmr.interview.R

/**
 * Shows one question and its answer, as FragmentQuestionList sends them, under the question's id.
 */
class DetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)

        title = intent.getStringExtra("id")
        findViewById<TextView>(R.id.question_id).text = intent.getStringExtra("question")
        findViewById<TextView>(R.id.answer_id).text = intent.getStringExtra("answer")
    }
}
