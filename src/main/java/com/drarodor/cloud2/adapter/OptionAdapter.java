/*
 * Lists option strings, each row showing a label and a delete icon. getView gives the label an
 * OptionClickListener and the icon an OptionDeleteListener, each bound to the row's position and
 * this adapter. The delete listener reports through the Handler passed to the constructor rather
 * than changing items itself.
 */
package com.drarodor.cloud2.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: OptionAdapter
 */
public class OptionAdapter extends BaseAdapter {
	private ArrayList<String> items = new ArrayList<String>(); 
	private final Map<String, String> cache = new HashMap<String, String>(); 
	private Activity activity = null;

	/**
	 * Target of the messages sent by OptionDeleteListener.
	 */
	final Handler handler;

	
	public OptionAdapter(Activity context,Handler btnFlagHandler,ArrayList<String> items) {
		this.activity = context;
		this.handler = btnFlagHandler;
		this.items    = items;
	}
 
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelHolder holder=null;
		if(convertView == null){
			holder = new LabelHolder();
			// Inflated without a parent, so the layout root's layout parameters are not applied.
			convertView = LayoutInflater.from(activity).inflate(R.layout.option_item, null);
			holder.label = (TextView)convertView.findViewById(R.id.item_text);
			holder.icon = (ImageView)convertView.findViewById(R.id.delImage);
			convertView.setTag(holder);
		}else{
			holder = (LabelHolder)convertView.getTag();
		}
		// Only the text before the first semicolon is shown: "Clinic;42" shows "Clinic", and a
		// string with no semicolon is shown whole.
		holder.label.setText(items.get(position).split(";")[0]);
		// New listeners are created on every bind, so a recycled row reports its current position.
		holder.label.setOnClickListener(new OptionClickListener(this,position));
		holder.icon.setOnClickListener(new OptionDeleteListener(this,position));
		return convertView;
	}


}
