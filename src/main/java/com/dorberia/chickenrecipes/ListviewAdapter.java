/*
 * Turns two parallel lists into list_row rows, taking each row's text from the name list and its
 * picture from the drawable-id list at the same position. The row count follows the name list
 * alone.
 */
package com.dorberia.chickenrecipes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per recipe: the name at a position with the drawable id at the same position.
 */
public class ListviewAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	// The callers fill the name list with the Spanned values of Html.fromHtml, so its items are
	// read as CharSequence, never as String.
	private final List<?> listName;
	/**
	 * Must hold at least as many ids as listName has names, or getView on the last rows throws
	 * IndexOutOfBoundsException.
	 */
	private final ArrayList<Integer> listImage;

	public ListviewAdapter(Context context, ArrayList<String> listName, ArrayList<Integer> listImage) {
		this.inflater = LayoutInflater.from(context);
		this.listName = listName;
		this.listImage = listImage;
	}

	@Override
	public int getCount() {
		return listName.size();
	}

	@Override
	public Object getItem(int position) {
		return listName.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row gets both its text and its picture set again below, so nothing from an
		// earlier row stays.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_row)).setText((CharSequence) listName.get(position));
		((ImageView) convertView.findViewById(R.id.img_row)).setImageResource(listImage.get(position));
		return convertView;
	}
}
