/*
 * Binds VisitCard entries to rows of visit_card_item, showing the card number, card type name and
 * hospital name. The default card gets a different background. Row views are cached in a
 * CardViewHolder kept as the view tag, and the list is held by reference.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.VisitCard;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class VisitCardAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<VisitCard> cards;

	class CardViewHolder {
		TextView cardNumView, cardTypeView, hospitalView;
		LinearLayout itemLayout;
	}

	public VisitCardAdapter(Context context, List<VisitCard> cards) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.cards = cards;
	}

	@Override
	public int getCount() {
		// Null and empty lists count as zero rows, so the list view asks getView only for
		// positions inside the list.
		return (cards != null && cards.size() > 0) ? cards.size() : 0;
	}

	/**
	 * Returns null when the list is null or empty; a position past the end throws from List.get.
	 */
	public VisitCard getCard(int position) {
		VisitCard card = null;
		if (cards != null && cards.size() > 0) {
			card = cards.get(position);
		}

		return card;
	}

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder = null;

		if (convertView == null) {
			// Inflated without a parent, so the layout params on the XML root are not applied to
			// the row.
			convertView = inflater.inflate(R.layout.visit_card_item, null);
			
			holder = new CardViewHolder();
			
			holder.cardNumView = (TextView) convertView.findViewById(R.id.tv_card_num);
			holder.cardTypeView = (TextView) convertView.findViewById(R.id.tv_card_type);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_card_hospital);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.layout_item);
			
			convertView.setTag(holder);
		} 
		
		// The holder is read from the tag on both paths, so new and recycled rows are bound
		// identically.
		holder = (CardViewHolder) convertView.getTag();
		
		VisitCard card = getCard(position);
		
		holder.cardNumView.setText(card.getCardNum());
		holder.cardTypeView.setText(card.getCardTypeName());
		holder.hospitalView.setText(card.getHosName());
		
		String defaultFlag = card.getDefaultFlag();
		// Only the exact string "1" marks the default card; null, empty or any other value gets
		// the unchosen background. The background is set on every bind, so recycled rows do not
		// keep it.
		if (StringUtils.isNotEmpty(defaultFlag) && defaultFlag.equals("1")) {
			holder.itemLayout.setBackgroundResource(R.drawable.bg_visitcard_choose);
		} else {
			holder.itemLayout.setBackgroundResource(R.drawable.bg_visitcard_unchoose);
		}

		return convertView;
	}
}
