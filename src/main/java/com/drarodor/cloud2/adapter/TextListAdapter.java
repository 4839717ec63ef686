/*
 * Shows a list of plain strings, one inflated text row each, with the text stored as the row's
 * tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;

import java.util.List;

public class TextListAdapter extends BaseListAdapter{
	private List<String> texts;

	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public List<String> getTexts() {
		return texts;
	}

	public TextListAdapter(Context context,List<String> items) {
		super(context);
		texts = items;
	}

	public int getCount() {
		return texts.size();
	}

	public Object getItem(int paramInt) {
		return texts.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View view, ViewGroup parent) {
		// 只有已回收且无标记的View才直接复用
		if(view == null || (String)view.getTag() != null) {
			// With a null or empty list nothing is inflated, and the incoming view, possibly null,
			// is returned.
			if(texts != null && !texts.isEmpty()){
				LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(parent.getContext());
				view = inflater.inflate(R.layout.text_item, parent, false);
				TextView textView = (TextView)view.findViewById(R.id.text_name);
				String text = (String) texts.get(paramInt);
				textView.setText(text);
				// Tagging with the text marks the view, so on the next pass it is inflated anew
				// unless the text was null.
				view.setTag(text);
			}
		}
		return view;
	}
	
}
