/*
 * Shows the conclusion, suggestion and disclaimer of a report, passed as string arguments through
 * newInstance and read back in onCreate. onCreateView binds three TextViews and fills each one
 * only when its string is not empty. The disclaimer is rendered as HTML markup, and the other two
 * are shown as plain text.
 */
package com.drarodor.cloud2.hospital;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.StringUtils;

public class ReportSuggestFragment extends Fragment {
	private static final String CONCLUSION_KEY = "reportConclusion";
	private static final String SUGGESTION_KEY = "reportSuggestion";
	private static final String DISCLAIMER_KEY = "reportDisclaimer";
	
	private String conclusion;
	private String suggestion;
	private String disclaimer;

	private TextView conclusionView;
	private TextView suggestionView;
	private TextView disclaimerView;
	
	/**
	 * Null strings are stored as they are; bindText skips them.
	 */
	public static ReportSuggestFragment newInstance(String conclusion, String suggestion, String disclaimer) {
		ReportSuggestFragment fragment = new ReportSuggestFragment();
		Bundle args = new Bundle();
		args.putString(CONCLUSION_KEY, conclusion);
		args.putString(SUGGESTION_KEY, suggestion);
		args.putString(DISCLAIMER_KEY, disclaimer);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle arguments = getArguments();
		// Without arguments all three strings stay null and the views keep their layout text.
		if (arguments != null) {
			conclusion = arguments.getString(CONCLUSION_KEY);
			suggestion = arguments.getString(SUGGESTION_KEY);
			disclaimer = arguments.getString(DISCLAIMER_KEY);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//加载布局
		View rootView = inflater.inflate(R.layout.fragment_physical_exam_report_suggest, container, false);
		//初始化布局
		initViews(rootView);
		//初始化数据
		bindText();
		return rootView;
	}

	private void initViews(View rootView) {
		conclusionView = (TextView) rootView.findViewById(R.id.tv_report_conclusion);
		suggestionView = (TextView) rootView.findViewById(R.id.tv_report_suggestion);
		disclaimerView = (TextView) rootView.findViewById(R.id.tv_disclaimer);
	}
	
	private void bindText() {
		// A value that StringUtils.isNotEmpty rejects leaves the TextView untouched rather than
		// clearing it.
		if (StringUtils.isNotEmpty(conclusion))
			conclusionView.setText(conclusion);
		if (StringUtils.isNotEmpty(suggestion))
			suggestionView.setText(suggestion);
		if (StringUtils.isNotEmpty(disclaimer))
			disclaimerView.setText(Html.fromHtml(disclaimer));
	}
}
