/*
 * Shows a list of interview questions read from a JSON asset whose path arrives in the fragment's
 * "page" argument. onCreateView loads the asset text and hands it to prepareData, which fills
 * dataList before the adapter is created with that list. Taps come back through onClick with a row
 * position, which indexes dataList to send the id, question and answer to DetailsActivity.
 */
package com.coding.dmr.interview.ux.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.coding.dmr.interview.R
import com.coding.dmr.interview.adapter.QuestionListAdapter
import com.coding.dmr.interview.model.QuestionModel
import com.coding.dmr.interview.ux.activity.DetailsActivity

import java.io.IOException

import org.json.JSONObject

class FragmentQuestionList : Fragment(), QuestionListAdapter.OnClickListener {

    companion object {
        val TAG: String = FragmentQuestionList::class.java.simpleName
    }

    private val dataList: ArrayList<QuestionModel> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater!!.inflate(R.layout.fragment_fragment_question_list, container, false)

        // arguments!! throws if the fragment was created without arguments; without a "page" key
        // nothing is loaded and dataList keeps its current contents.
        if (arguments!!.containsKey("page")){
            val path = arguments!!.getString("page")
            // Read the whole asset file as UTF-8 text; empty on failure
            var jsonString: String
            try {
                val inputStream = context.assets.open(path)
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                jsonString = String(buffer, Charsets.UTF_8)
            } catch (ex: IOException) {
                ex.printStackTrace()
                jsonString = ""
            }
            Log.e(TAG, jsonString)
            prepareData(jsonString)
        }

        val listView: ListView = view.findViewById(R.id.listView)
        val questionAdapter = QuestionListAdapter(context, dataList, this)
        listView.adapter = questionAdapter

        return view
    }

    private fun prepareData(jsonString: String){
        // Clearing first makes a repeated onCreateView replace the rows instead of appending a
        // second copy.
        if (dataList.size > 0){
            dataList.clear()
        }

        // Any parse failure, including the empty string from a failed read, is caught here; items
        // added before the failure stay in the list.
        try {
            val jsonObject = JSONObject(jsonString)
            if (jsonObject.has("data")){
                val jsonArray = jsonObject.getJSONArray("data")
                for (i in 0 until  jsonArray.length()){
                    val obj = jsonArray.getJSONObject(i)
                    // Missing keys keep the model's defaults, and getString converts other JSON
                    // values to text, so "position": 3 becomes "3".
                    val item = QuestionModel()

                    if (obj.has("position")){
                        item.position = obj.getString("position")
                    }

                    if (obj.has("id")){
                        item.id = obj.getString("id")
                    }
                    if (obj.has("status")){
                        item.status = obj.getString("status")
                    }
                    if (obj.has("question")){
                        item.question = obj.getString("question")
                    }
                    if (obj.has("answer")){
                        item.answer = obj.getString("answer")
                    }

                    dataList.add(item)
                }
            }
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * position is used directly as a dataList index, so it must lie in 0 until dataList.size.
     */
    override fun onClick(position: Int) {
        val intent = Intent(context!!, DetailsActivity::class.java)
        intent.putExtra("id", dataList[position].id)
        intent.putExtra("question", dataList[position].question)
        intent.putExtra("answer", dataList[position].answer)
        context!!.startActivity(intent)
    }
}
