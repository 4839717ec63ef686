/*
 * Shared base for list adapters. It holds the row list, an inflater built from the context, an
 * optional ListView, an edit-mode flag and one free string, and it offers a helper that shows a
 * confirm dialog. Subclasses still supply getItem, getItemId and getView, and they may override
 * getCount when they keep their rows somewhere else.
 */
package com.drarodor.cloud2.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.drarodor.cloud2.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

	/**
	 * Starts as an empty list, so getCount and addItems work before any call to setItems.
	 */
	protected List items = new ArrayList();
	protected Context context;
	protected LayoutInflater inflater;
	protected ListView listView;
	/**
	 * Changing this flag does not redraw any rows by itself; a subclass reads it when it draws a
	 * row.
	 */
	protected boolean editMode = false;

	// 特殊字段，用于其他目的
	private String extra;

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public BaseListAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public BaseListAdapter(Context context, ListView listView) {
		this(context);
		this.listView = listView;
	}

	public BaseListAdapter(Context context, List items, ListView listView) {
		this(context);
		this.items = items;
		this.listView = listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public List getItems() {
		return items;
	}

	@SuppressWarnings("unchecked")
	public void setItems(List items) {
		// Keeps the caller's list itself, so later changes to that list show up in this adapter.
		// Passing null makes getCount return 0.
		this.items = items;
	}

	public void addItems(List items) {
		// Skips any row that is already present by equals, and this includes repeats inside the
		// argument: adding [a, b, b] to [a] gives [a, b].
		for (int i = 0; i < items.size(); i++) {
			if (!this.items.contains(items.get(i))) {
				this.items.add(items.get(i));
			}
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	protected void showDialog(int title, String message,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Passing -1 shows the dialog with no title.
		if (title != -1)
			builder.setTitle(title);
		builder.setMessage(message);
		// A null listener leaves that button off the dialog.
		if (positiveListener != null)
			builder.setPositiveButton(context.getString(R.string.dialog_ok),
					positiveListener);
		if (negativeListener != null)
			builder.setNegativeButton(
					context.getString(R.string.dialog_cancel),
					negativeListener);
		builder.create().show();
	}

	public void onItemEvent(String hosName, String strCode, String hosCode,
			int event) {

	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}
}
