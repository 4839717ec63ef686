/*
 * Shows service entries as icon-and-name rows and reports taps through OnServiceClickListener.
 * getView writes each entry's function code, type, URL and open flag into text views of the row.
 * MoreServiceClickListener later reads them back from the ServiceViewHolder kept as the row's tag,
 * not from the list. Whether the unopened badge appears depends on both the icon URL and the open
 * flag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.List;

/**
 * @ClassName: MoreServiceAdapter
 * @Description: 更多服务列表适配器
 */
public class MoreServiceAdapter extends BaseListAdapter {
	private final List<ServiceItem> services;
	OnServiceClickListener listener;
	
	public MoreServiceAdapter(Context context,List<ServiceItem> services,OnServiceClickListener listener) {
		super(context);
		this.services  = services;
		this.listener= listener;
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; the click path reads row data from the holder's views
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Besides the visible icon and name, funcCode, funType, url, txt and isOpen hold values for
	 * the click listener to read back.
	 */
	class ServiceViewHolder{
		RelativeLayout layout;
		ImageView unOpenIcon;
		ImageView icon;
		TextView text;
		TextView funcCode;
		TextView funType;
		TextView url;
		TextView txt;
		TextView isOpen;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceViewHolder holder = null;
		if(convertView == null){
			holder = new ServiceViewHolder();
			convertView = inflater.inflate(R.layout.more_service_adapter_layout, parent, false);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.itemlay);
			holder.icon = (ImageView) convertView.findViewById(R.id.homepage_item_img);
			holder.text = (TextView) convertView.findViewById(R.id.homepage_item_text);
			holder.funcCode = (TextView)convertView.findViewById(R.id.item_funcode);
			holder.funType  = (TextView)convertView.findViewById(R.id.item_funtype);
			holder.url      = (TextView)convertView.findViewById(R.id.item_url);
			holder.txt      = (TextView)convertView.findViewById(R.id.item_txt);
			holder.unOpenIcon = (ImageView) convertView.findViewById(R.id.unOpenImg);
			holder.isOpen = (TextView) convertView.findViewById(R.id.item_isopen);
			convertView.setTag(holder);
		}else{
			holder = (ServiceViewHolder) convertView.getTag();
		}
		String name = services.get(position).getName();
		holder.text.setText(name);
		String imgUrl = services.get(position).getIconUrl();
		// With an icon URL, the image comes from ImageLoader and the badge shows only when isOpen
		// is "1". Without one, the ic_action drawable is used and the badge is hidden whatever
		// isOpen says. A null isOpen with a URL present throws.
		if(StringUtils.isNotEmpty(imgUrl)){
			ImageLoader.loadImage(holder.icon, imgUrl, DataCache.getImageOptions(), 0);
			if(services.get(position).getIsOpen().equals("1")){
				holder.unOpenIcon.setVisibility(View.VISIBLE);
			}else{
				holder.unOpenIcon.setVisibility(View.GONE);
			}
		}else{
			holder.unOpenIcon.setVisibility(View.GONE);
			holder.icon.setImageResource(R.drawable.ic_action);
		}
		holder.funcCode.setText(services.get(position).getFuncCode());
		holder.funType.setText(services.get(position).getFunType());
		holder.url.setText(services.get(position).getUrl());
		// txt also receives the function code, and the click listener reads the code from txt
		// rather than from funcCode.
		holder.txt.setText(services.get(position).getFuncCode());
		holder.isOpen.setText(services.get(position).getIsOpen());
		// The listener is attached to the row view itself, whose tag is the holder that
		// MoreServiceClickListener casts.
		convertView.setOnClickListener(new MoreServiceClickListener(this));
		return convertView;
	}
	
	

	/**
	 * Receives the function code, type, URL, display name and open flag of the tapped entry, all
	 * as the strings held by the row.
	 */
	public interface OnServiceClickListener{
		public void onServiceClick(String func,String type,String url,String name,String isOpen);
	}

}
