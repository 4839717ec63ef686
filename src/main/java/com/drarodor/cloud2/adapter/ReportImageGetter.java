/*
 * Resolves an HTML image source as a numeric resource id through the adapter's context and returns
 * the drawable sized to its natural bounds.
 */
package com.drarodor.cloud2.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ReportImageGetter implements Html.ImageGetter{
	final CheckReportAdapter adapter;

	ReportImageGetter(CheckReportAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Drawable getDrawable(String source) {

		// A non-numeric source throws NumberFormatException.
		int id = Integer.parseInt(source);
		Drawable d = adapter.context.getResources().getDrawable(id);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

		return d;
	}

}
