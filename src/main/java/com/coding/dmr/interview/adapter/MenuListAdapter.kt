/*
 * Feeds a two-level menu of MenuModel entries to an expandable list, where each top-level entry is
 * a group and its child list supplies the rows under it. Group and child views are inflated on
 * every call with only the title text filled in. IDs are plain positions, which is why
 * hasStableIds reports false.
 */
package com.coding.dmr.interview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.coding.dmr.interview.R
import com.coding.dmr.interview.model.MenuModel

class MenuListAdapter(
    var context: Context,
    var items: ArrayList<MenuModel>
) :
    BaseExpandableListAdapter() {

    override fun getGroup(groupPosition: Int): Any {
        return items[groupPosition]
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val headerItem = getGroup(groupPosition) as MenuModel
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row is inflated on each call without a parent, and the passed convertView is
        // shadowed rather than reused.
        val convertView = inflater.inflate(R.layout.item_menu_layout, null)
        val txtListHeader = convertView.findViewById<TextView>(R.id.menu_title)
        txtListHeader.text = headerItem.title
        return convertView
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val childItem = getChild(groupPosition, childPosition) as MenuModel
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView = inflater.inflate(R.layout.list_item_menu, null)
        val txtListChild = convertView.findViewById<TextView>(R.id.lblListItem)
        txtListChild.text = childItem.title
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Only the direct child list is counted, so a group with an empty child list shows no rows
        // when expanded.
        return items[groupPosition].child.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return items[groupPosition].child[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child IDs restart at 0 in every group, so they are unique only within one group.
        return childPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return items.size
    }
}
