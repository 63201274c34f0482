/*
 * Static helpers shared across screens: building a MenuModel tree from a JSON array, reading text
 * or images from the app assets, sending text through a share intent, and asking for confirmation
 * before leaving the app. Both exit dialogs embed a medium-rectangle ad, and confirming either one
 * ends the process through closeApp. Failures in parsing and asset reading are printed and turned
 * into empty or null results instead of being thrown to the caller.
 */
package com.coding.dmr.interview.util

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity

import com.coding.dmr.interview.R
import com.coding.dmr.interview.model.MenuModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import java.io.IOException

import org.json.JSONArray

class Util {
    companion object {
        fun closeApp() {
            // The process is killed directly, so open activities get no further lifecycle
            // callbacks.
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(1)
        }

        /**
         * Entries are built in array order, and a key missing from an object leaves that field at
         * its default. For example, an entry without is_parent keeps "0", and its child array is
         * never read.
         */
        fun prepareMenuItem(jsonArray: JSONArray): ArrayList<MenuModel> {
            val menuArray = ArrayList<MenuModel>()
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    try {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val menuModel = MenuModel()
                        if (jsonObject.has("position")) menuModel.position = jsonObject.getString("position")
                        if (jsonObject.has("title")) menuModel.title = jsonObject.getString("title")
                        if (jsonObject.has("link")) menuModel.link = jsonObject.getString("link")
                        if (jsonObject.has("page")) menuModel.page = jsonObject.getString("page")
                        if (jsonObject.has("is_parent")) menuModel.isParent = jsonObject.getString("is_parent")
                        if (jsonObject.has("status")) menuModel.status = jsonObject.getString("status")
                        // Children are read only when is_parent equals "1", ignoring case, and
                        // they are parsed by recursion, so nesting depth follows the JSON. A child
                        // value that is not an array leaves child empty, but the parent is still
                        // added.
                        if (jsonObject.has("child") && menuModel.isParent.equals("1", ignoreCase = true)) {
                            try {
                                val jsonChildArray = jsonObject.getJSONArray("child")
                                menuModel.child = prepareMenuItem(jsonChildArray)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        menuArray.add(menuModel)
                    } catch (e: Exception) {
                        // An element that is not a JSON object is dropped, and parsing continues
                        // with the next index.
                        e.printStackTrace()
                    }
                }
            }
            return menuArray
        }

        fun loadFileFromAssets(context: Context, path: String): String {
            var json: String = ""
            try {
                val inputStream = context.assets.open(path)
                // The buffer is sized from available() and filled by a single read, and the bytes
                // are then decoded as UTF-8.
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                json = String(buffer, Charsets.UTF_8)
            } catch (ex: IOException) {
                ex.printStackTrace()
                // A missing or unreadable asset returns an empty string, the same result a caller
                // gets for an empty file.
                return ""
            }

            return json
        }

        fun loadDrawableFromAssets(context: Context, path: String): Drawable? {
            var drawable: Drawable? = null
            try {
                // use closes the stream even if decoding throws. The result is null when
                // createFromStream cannot decode the data or when opening the asset fails.
                drawable = context.assets.open(path).use { Drawable.createFromStream(it, null) }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            return drawable
        }

        fun shareContent(context: Context, text: String) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            // NEW_TASK allows the send to start from a non-activity context, such as the
            // application context.
            sharingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(sharingIntent)
        }

        fun showExitDialog(context: Context) {
            val alertBuilder = AlertDialog.Builder(context)

            alertBuilder.setTitle("Are you sure want to exit?")
            alertBuilder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            alertBuilder.setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                closeApp()
            }

            // A new ad view is built and loaded each time the dialog is shown, using the unit ID
            // from the app_id_admob_bottom string resource.
            val adViewAlert = AdView(context)
            adViewAlert.adSize = AdSize.MEDIUM_RECTANGLE

            adViewAlert.adUnitId = context.resources.getString(R.string.app_id_admob_bottom)

            val adSecondRequest = AdRequest.Builder().build()

            adViewAlert.loadAd(adSecondRequest)

            alertBuilder.setView(adViewAlert)

            alertBuilder.create().show()
        }

        fun doBack(activity: AppCompatActivity) {
            // With more than one fragment on the back stack, back pops the top one; at one or zero
            // entries it asks to leave the app instead. For example, a count of 2 pops back to the
            // first screen, while a count of 1 shows the exit dialog.
            if (activity.supportFragmentManager.backStackEntryCount > 1) {
                activity.supportFragmentManager.popBackStack()
                return
            }
            // From here the steps repeat showExitDialog, using the activity as the context.
            val alertBuilder = AlertDialog.Builder(activity)

            alertBuilder.setTitle("Are you sure want to exit?")
            alertBuilder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            alertBuilder.setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                closeApp()
            }

            val adViewAlert = AdView(activity)
            adViewAlert.adSize = AdSize.MEDIUM_RECTANGLE

            adViewAlert.adUnitId = activity.resources.getString(R.string.app_id_admob_bottom)


            val adSecondRequest = AdRequest.Builder().build()

            adViewAlert.loadAd(adSecondRequest)

            alertBuilder.setView(adViewAlert)

            alertBuilder.create().show()
        }
    }
}
