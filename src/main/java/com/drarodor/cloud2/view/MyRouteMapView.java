package com.drarodor.cloud2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

/**
 * 医院地图：按下地图时收起弹出的气泡
 */
public class MyRouteMapView extends MapView {
	/** 当前地图的气泡层，由HospitalMapFragment设置 */
	public static PopupOverlay popupOverlay;

	public MyRouteMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && popupOverlay != null)
			popupOverlay.hidePop();
		return super.onTouchEvent(event);
	}
}
