/*
 * Shows the names of the DepartBean entries kept in the inherited items list, one text row each.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.DepartBean;

public class TextItemAdapter extends BaseListAdapter{
	public TextItemAdapter(Context context) {
		super(context);
	}
	
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return 0L;
	}

	public View getView(int paramInt, View view, ViewGroup parent) {
		// A recycled view is reused only if its tag, unboxed and compared by value, equals this
		// position; otherwise a new row is inflated. Example: a view tagged 3 offered for position
		// 5 is dropped.
		if(view == null || (Integer)view.getTag() != paramInt) {
			LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(parent.getContext());
			view = inflater.inflate(R.layout.text_item, parent, false);
			String text = ((DepartBean) items.get(paramInt)).getName();
			// An empty name leaves the layout's own text.
			if(!TextUtils.isEmpty(text)){
				TextView textView = (TextView)view.findViewById(R.id.text_name);
				textView.setText(text);
			}
			view.setTag(paramInt);
		}
		return view;
	}
	
}
