/*
 * Feeds an ExpandableListView. Each group row shows a title, a JPEG loaded by name from
 * /sdcard/SA/, a data string and an id string, all looked up by group position in four parallel
 * lists that the caller supplies. Child rows inflate sub_elem_bazy without binding any data and
 * record the group they were built for, which getGroupPosit() then reports. Group and child ids
 * are their positions, and hasStableIds reports false.
 */
package com.talsaza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class Exp_Adapter extends BaseExpandableListAdapter{

	private Context ctx;
	/**
	 * header_titles, nazwy_obr, data and id are read with the same group index, so the last three
	 * must be at least as long as header_titles, which sets the group count; the references are
	 * stored as given.
	 */
	private List<String> header_titles;
	private List<String> child_titles;
	private List<String> nazwy_obr;
	private List<String> data;
	private List<String> id;
	/**
	 * Stays 0 until a child view is bound, so getGroupPosit() reports group 0 before any group is
	 * expanded.
	 */
	int groupPosit=0;
	Exp_Adapter (Context context, List<String> header_titles, List<String>nazwy_obr,List<String> data,List<String> id,List<String> child_titles)
	{
		this.ctx = context;
		this.header_titles = header_titles;
		this.nazwy_obr= nazwy_obr;
		this.data=data;
		this.id=id;
		this.child_titles = child_titles;
	}
	
	public Object getImage(int groupPosition)	
	{
		return this.nazwy_obr.get(groupPosition);
	}
	public Object getData(int groupPosition)	
	{
		return this.data.get(groupPosition);
	}
	public Object getId(int groupPosition)	
	{
		return this.id.get(groupPosition);
	}     
	public Object getChild2(int groupPosition)
	{
		return this.child_titles.get(groupPosition);
	}

	public int getGroupCount() {
	
		return header_titles.size();
	}

	/**
	 * Each group reports the same child count, the size of child_titles, regardless of
	 * groupPosition.
	 */
	public int getChildrenCount(int groupPosition) {
		
		return child_titles.size();
	}

	
	public Object getGroup(int groupPosition) {
		
		return header_titles.get(groupPosition);
	}

	
	/**
	 * childPosition is not used: the child object is the child_titles entry at the group's index.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		
		return child_titles.get(groupPosition);
	}

	
	public long getGroupId(int groupPosition) {
		
		return groupPosition;
	}

	
	/**
	 * Ids are positions, so they shift when the lists change, which is why hasStableIds returns
	 * false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		
		return childPosition;
	}

	
	public boolean hasStableIds() {
		
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View view,	ViewGroup parent) {
		ImageView obrazek;
		
		// A recycled view already has the elem_bazy layout, and each field below is set on every
		// call, so content left from its previous group is replaced.
		if(view == null)
		{
		LayoutInflater inflater = (LayoutInflater)this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.elem_bazy, null);
		}
		TextView heading = (TextView) view.findViewById(R.id.heading_item);
		heading.setText((String) getGroup(groupPosition));
		obrazek = (ImageView)view.findViewById(R.id.imageView);
		// decodeFile returns null when the file is missing or cannot be decoded, and
		// setImageBitmap(null) then leaves the ImageView empty instead of showing a recycled
		// image.
		Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/SA/"+getImage(groupPosition)+".jpg");
		obrazek.setImageBitmap(bitmap);
		TextView data = (TextView) view.findViewById(R.id.data);
		data.setText((String) getData(groupPosition));
		TextView id = (TextView) view.findViewById(R.id.id);
		id.setText((String) getId(groupPosition));
		return view;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		
		// The inflated child view is reused unchanged, because nothing in it is filled from the
		// data.
		if(view == null)
		{
		LayoutInflater inflater = (LayoutInflater)this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.sub_elem_bazy, null);
		}
		System.out.println("groupPosition = "+ groupPosition +"childPosition = "+ childPosition);
	    // Records the group of the most recently bound child view, which getGroupPosit() reports.
	    groupPosit=groupPosition;
		return view;
	}
	
	public int getGroupPosit()
	{
		return groupPosit;
	}

	
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
