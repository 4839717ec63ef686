/*
 * Handles a tap on a service row: it reads the entry's values back from the ServiceViewHolder
 * tagged on the tapped view and passes them to the adapter's OnServiceClickListener.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

/**
 * @ClassName: MoreServiceClickListener
 * @Description: 更多服务项点击事件
 */
class MoreServiceClickListener implements View.OnClickListener {
	final MoreServiceAdapter owner;
	MoreServiceClickListener(MoreServiceAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		// The cast holds because the listener is set on the row view whose tag is this holder.
		MoreServiceAdapter.ServiceViewHolder holder = (MoreServiceAdapter.ServiceViewHolder) v.getTag();
		String funcCode = holder.txt.getText().toString();
		String funType = holder.funType.getText().toString();
		String url = holder.url.getText().toString();
		String name = holder.text.getText().toString();
		String isOpen = holder.isOpen.getText().toString();
		// Nothing is reported when the function code is empty or no listener was given.
		if (StringUtils.isNotEmpty(funcCode)) {
			if (owner.listener != null) {
				owner.listener.onServiceClick(funcCode,funType,url,name,isOpen);
			}
		}
		
	}
}
