/*
 * Shows visit card types in an ExpandableListView, grouped under titles. groupTitles and
 * childItems are parallel lists: group i's title is groupTitles.get(i) and its cards are
 * childItems.get(i), so both lists must have the same length and order. Rows come from
 * item_card_type_father and item_card_type_child, with holders kept in the view tag. The lists are
 * held by reference, not copied by the constructor.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.VisitCard;
import com.drarodor.cloud2.activity.personalcenter.ChooseVisitCardTypeActivity;

import java.util.List;

public class VisitCardTypeAdapter extends BaseExpandableListAdapter {
	private List<String> groupTitles;
	private List<List<VisitCard>> childItems;
	private Context context;
	private ChooseVisitCardTypeActivity activity;

	public VisitCardTypeAdapter(Context context, ChooseVisitCardTypeActivity activity, 
			List<String> groupTitles, List<List<VisitCard>> childItems) {
		this.groupTitles = groupTitles;
		this.childItems = childItems;
		this.context = context;
		this.activity = activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Throws IndexOutOfBoundsException if either index falls outside the nested lists.
		return childItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(
			int groupPosition, 
			int childPosition,
			boolean isLastChild, 
			View convertView, 
			ViewGroup parent) {
		ChildHolder childHolder;
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_card_type_child, parent, false);
			childHolder = new ChildHolder();
			childHolder.titleView = (TextView) convertView.findViewById(R.id.tv_card_type);

			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
	
		// The child's text is the card type name of the VisitCard at that position in its group.
		List<VisitCard> cards = childItems.get(groupPosition);
    	
		// This guards an empty group; in a non-empty group the position must still lie within it.
		if (cards.size() > 0) {
			childHolder.titleView.setText(cards.get(childPosition).getCardTypeName());
		}
	
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group needs a non-null entry in childItems, even when it has no cards.
		return childItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupHolder groupHolder;
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_card_type_father, parent, false);
			groupHolder = new GroupHolder();
			groupHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_card_hospital);
			groupHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow_isExpand);

			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}

		// The arrow follows isExpanded on each bind, so a recycled group view shows the state of
		// the group it now represents.
		if (groupTitles.size() > 0) {
			groupHolder.titleView.setText(groupTitles.get(groupPosition));
			
			if (isExpanded) {
				groupHolder.arrowView.setImageResource(R.drawable.ic_arrow_up_round);
			} else {
				groupHolder.arrowView.setImageResource(R.drawable.ic_arrow_down_round);
			}
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// The ids are positions, which shift when the lists change, so stable ids are not claimed.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	static class GroupHolder {
		TextView titleView;
		ImageView arrowView;
	}
	
	static class ChildHolder {
		TextView titleView;
	}

}
