/*
 * Displays an exam report passed in as a Parcelable: a grid of basic data, summary and header
 * text, and an expandable list of result groups with every group opened. onCreate prepares the
 * lists the adapters read. It pads the basic data to an even count and builds one child list per
 * group, with positive groups before negative ones. onCreateView then builds the views and gives
 * these same list objects to the adapters, so onCreate must have filled them first.
 */
package com.drarodor.cloud2.hospital;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PhysicalExamReportBasicDataBean;
import com.drarodor.cloud2.activity.bean.PhysicalExamReportDetailBean;
import com.drarodor.cloud2.activity.bean.ReportGroupBean;
import com.drarodor.cloud2.activity.bean.ReportItemBean;
import com.drarodor.cloud2.adapter.PhysicalExamBasicDataAdapter;
import com.drarodor.cloud2.adapter.PhysicalExamReportDetailAdapter;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.view.NoScrollExpandListView;

import java.util.ArrayList;
import java.util.List;

public class ReportResultFragment extends Fragment {
	private static final String REPORT_RESULT_KEY = "reportResult";
	
	private PhysicalExamReportDetailBean report;

	private GridView basicDataGrid;
	//基本信息区
	private TextView doctorView;
	private TextView summaryView;
	private NoScrollExpandListView detailList;
	//报告结果区
	private PhysicalExamReportDetailAdapter detailAdapter;
	/**
	 * groups and groupItems are parallel: entry i of groupItems holds the children of group i.
	 */
	private List<ReportGroupBean> groups = new ArrayList<ReportGroupBean>();
	private List<List<ReportItemBean>> groupItems = new ArrayList<List<ReportItemBean>>();
	private PhysicalExamBasicDataAdapter basicDataAdapter;
	/**
	 * onCreate replaces this with whatever list the report returns, so padding adds to that list.
	 */
	private List<PhysicalExamReportBasicDataBean> basicItems = new ArrayList<PhysicalExamReportBasicDataBean>();

public static ReportResultFragment newInstance(
		PhysicalExamReportDetailBean result) {
	ReportResultFragment fragment = new ReportResultFragment();
	Bundle bundle = new Bundle();
	bundle.putParcelable(REPORT_RESULT_KEY, result);
	fragment.setArguments(bundle);
	return fragment;
}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	Bundle arguments = getArguments();
	if (arguments != null) {
		report = arguments.getParcelable(REPORT_RESULT_KEY);
		
		if (report != null) {
			basicItems = report.getBasicDataList();
			// An odd count gets one blank entry, so 5 items become 6; a null list stays null and
			// is handed to the adapter as is.
			if (basicItems != null
					&& 1 == basicItems.size() % 2) {
				PhysicalExamReportBasicDataBean bean= new PhysicalExamReportBasicDataBean();
				bean.setCode("");
				bean.setName("");
				basicItems.add(bean);
			}
			//先将组与子条目清理干净再进行拼装
			groups.clear();
			groupItems.clear();
			// Positive groups are added first, so they appear at the top of the list.
			groups.addAll(report.getPositiveItems());
			groups.addAll(report.getNegativeItems());
			//为每组准备子条目，无子条目时放入一个空条目
			if (groups != null
					&& groups.size() > 0) {
				for (ReportGroupBean group : groups) {
					if (group != null
							&& group.getItems() != null
							&& group.getItems().size() > 0) {
						groupItems.add(group.getItems());
					} else {
						ReportItemBean emptyItem = new ReportItemBean();
						List<ReportItemBean> emptyChildList = new ArrayList<ReportItemBean>();
						emptyChildList.add(emptyItem);
						groupItems.add(emptyChildList);
					}
				}
			}
		}
	}
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	//加载布局
	View rootView = inflater.inflate(R.layout.fragment_physical_exam_report_result, container, false);
	//初始化界面元素
	initViews(rootView);
	//数据初始化
	bindHeader();
	return rootView;
}

/**
 * Creates both adapters over the lists prepared in onCreate and attaches them to the grid and the
 * expandable list.
 */
private void initViews(View rootView) {
	//基本数据
	basicDataGrid = (GridView) rootView.findViewById(R.id.gv_basic_data);
	basicDataAdapter = new PhysicalExamBasicDataAdapter(getActivity(), basicItems);
	basicDataGrid.setAdapter(basicDataAdapter);
	summaryView = (TextView) rootView.findViewById(R.id.tv_basic_summary);
	doctorView = (TextView) rootView.findViewById(R.id.tv_basic_doctor);
	//报告结果
	detailList = (NoScrollExpandListView) rootView.findViewById(R.id.elv_physical_exam_report_detail);
	detailAdapter = new PhysicalExamReportDetailAdapter(getActivity(), groups, groupItems);
	detailList.setAdapter(detailAdapter);
	//全部展开
	for (int i=0; i<groups.size(); i++) {
		detailList.expandGroup(i);
	}
}

/**
 * Leaves a view with its layout text when its value is empty. The check date goes to doctorView
 * behind a prefix, and the report number goes to summaryView.
 */
private void bindHeader() {
	if (report != null) {
		if (StringUtils.isNotEmpty(report.getCheckDate()))
			doctorView.setText("医生：" + report.getCheckDate());
		if (StringUtils.isNotEmpty(report.getReportNo()))
			summaryView.setText(report.getReportNo());
	}
}

}
