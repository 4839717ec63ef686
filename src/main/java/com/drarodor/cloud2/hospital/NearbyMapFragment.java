/*
 * Shows a hospital on a map page loaded into a WebView, searches nearby restaurants, supermarkets
 * or hotels within a chosen radius, and locates the user to plan walking or driving routes to the
 * hospital. Helper classes in this package keep a reference to the fragment and read or write its
 * package-private fields directly. Click listeners set selectedPlaceType and call
 * showNearbyPlaces, the location listeners feed onLocationReceived, and RouteResponseCallback
 * handles HTTP replies. A search runs from startLocating through onLocationReceived, and the
 * locating flag, the location updates and the timeout runnable are cleared together when it ends.
 * The map is drawn by calling JavaScript functions of the page through javascript: URLs.
 */
package com.drarodor.cloud2.hospital;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.MapUrlBuilder;

public class NearbyMapFragment extends Fragment {
	/*
	 * common values
	 */
	private static final String LON_KEY = "hospitalLon";
	private static final String LAT_KEY = "hospitalLat";

	/**
	 * The coordinates travel in the arguments bundle so they survive the fragment being recreated;
	 * onCreate reads them back.
	 */
	public static NearbyMapFragment newInstance(float hospitalLon, float hospitalLat) {
		NearbyMapFragment fragment = new NearbyMapFragment();
		Bundle args = new Bundle();
		args.putFloat(LON_KEY, hospitalLon);
		args.putFloat(LAT_KEY, hospitalLat);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle arguments = getArguments();
		// Without arguments both coordinates stay 0, which onCreateView treats as unknown and so
		// skips the map.
		if (arguments != null) {
			hospitalLon = arguments.getFloat(LON_KEY);
			hospitalLat = arguments.getFloat(LAT_KEY);
		}
	}
	
	/**
	 * Request codes tag HTTP calls so RouteResponseCallback can tell a coordinate conversion reply
	 * (3) from a route matrix reply (4).
	 */
	private static final int GEOCONV_REQUEST_CODE = 3;
	private static final int ROUTE_REQUEST_CODE = 4;
	private static final String MAP_API_KEY = "YOUR_BAIDU_MAP_AK";
	private static final String RESPONSE_FORMAT = "json";
	/**
	 * Delay before LocationTimeoutTask gives up on a search started by startLocating.
	 */
	private static final int LOCATION_TIMEOUT_MS = 3000;
	private static final String GPS_LOG_TAG = "Gps";
	
	/*
	 * controller-related members
	 */
	private RelativeLayout mapContainer;
	private WebView mapView;
	private LinearLayout restaurantLayout, supermarketLayout, hotelLayout, distanceLayout;
	private ImageView walkIcon, driveIcon;
	/**
	 * Keyword of the chosen place category; it is empty until a category is tapped, and
	 * showNearbyPlaces does nothing while it is empty.
	 */
	String selectedPlaceType;
	TextView restaurantText, supermarketText, hotelText, distanceText;
	/**
	 * Click listeners index these keywords: 0 restaurant, 1 supermarket, 2 hotel.
	 */
	final static String[] PLACE_TYPES = {"餐厅", "超市", "酒店"};
	/**
	 * DISTANCE_LABELS and DISTANCE_VALUES are parallel: the label at index i names the radius in
	 * meters at the same index, e.g. index 1 pairs the 2 km label with 2000.
	 */
	final static String[] DISTANCE_LABELS = {"1公里", "2公里", "5公里"};
	final static int[] DISTANCE_VALUES = {1000, 2000, 5000};
	NumberPicker distancePicker;
	private Button submitButton, cancelButton;
	Dialog distanceDialog;
	/**
	 * True while the hospital marker is the current view; a route or nearby search sets it false.
	 */
	boolean hospitalShown;
	protected Toast toast;
	
	/*
	 * model data
	 */
	protected HttpClient mapRequester = new HttpClient();
	/**
	 * 0 means an unknown coordinate. The hospital pair comes from the arguments; the user pair
	 * comes from onLocationReceived and is then replaced by the converted reply.
	 */
	float hospitalLon = 0, hospitalLat = 0, userLon = 0, userLat = 0;
	int searchRadius = 1000;
	private Boolean[] checkedStates = new Boolean[]{true, false, false};
	private String cityName = "天津";
	int walkLimit = 5000;
	/**
	 * RouteResponseCallback reads this after coordinate conversion to choose between the walking
	 * distance check (1) and drawing the drive route (2).
	 */
	int travelMode = 0;	// 1-walk, 2-drive
	/**
	 * True only from startLocating until the search ends (first fix, timeout, category tap or
	 * onDestroy), so later fixes do not start another conversion.
	 */
	boolean locating = false;
	LocationManager locationManager;
	/**
	 * The same locationTimeout instance must be passed to postDelayed and removeCallbacks for a
	 * cancel to match the posted task.
	 */
	Handler timeoutHandler = new Handler();
	Runnable locationTimeout = new LocationTimeoutTask(this);
	/**
	 * Each listener is built once per fragment, so removeUpdates gets the same instance that
	 * requestLocationUpdates registered.
	 */
	LocationListener locationListener = new GpsLocationListener(this);
	GpsStatus.Listener gpsStatusListener = new GpsStatusChangeListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_web_baidu_map, container, false);
		/*
		 * map view
		 */
		mapContainer = (RelativeLayout) rootView.findViewById(R.id.view3);
		// If either coordinate equals 0 the map is treated as missing; initViews is then skipped,
		// and the view fields and mapView stay unset.
		if (hospitalLat != 0 && hospitalLon != 0) {		//经纬度信息不全时不显示地图
			mapContainer.setVisibility(View.VISIBLE);
			//initialize map
			initViews(rootView);
		} else {
			showReusableToast("没有该医院的经纬度信息，无法显示");
		}
		
		return rootView;
	}

	/**
	 * Binds the category and distance controls and resets the search to the first radius with no
	 * category. It then wires one listener per control, configures the WebView, and loads the
	 * bundled map page.
	 */
	private void initViews(View rootView) {
		restaurantText = (TextView) rootView.findViewById(R.id.tv_restaurant);
		supermarketText = (TextView) rootView.findViewById(R.id.tv_supermarket);
		hotelText = (TextView) rootView.findViewById(R.id.tv_hotel);
		restaurantLayout = (LinearLayout) rootView.findViewById(R.id.ll_restaurant);
		supermarketLayout = (LinearLayout) rootView.findViewById(R.id.ll_supermarket);
		hotelLayout = (LinearLayout) rootView.findViewById(R.id.ll_hotel);
		distanceText = (TextView) rootView.findViewById(R.id.tv_search_distance);
		distanceLayout = (LinearLayout) rootView.findViewById(R.id.ll_search_distance);
		walkIcon = (ImageView) rootView.findViewById(R.id.iv_walk);
		driveIcon = (ImageView) rootView.findViewById(R.id.iv_drive);
		//initialize some values
		hospitalShown = true;
		cityName = "天津";	//city name
		walkLimit = 5000;	//the distance that can be walked (in meters)
		// Label and radius both take index 0, so the shown text matches the radius searched.
		distanceText.setText(DISTANCE_LABELS[0]);
		searchRadius = DISTANCE_VALUES[0];
		resetPlaceIcons();
		selectedPlaceType = "";
		//set listeners
		restaurantLayout.setOnClickListener(new RestaurantClickListener(this));
		supermarketLayout.setOnClickListener(new SupermarketClickListener(this));
		hotelLayout.setOnClickListener(new HotelClickListener(this));
		distanceLayout.setOnClickListener(new DistanceClickListener(this));
		walkIcon.setOnClickListener(new WalkClickListener(this));
		driveIcon.setOnClickListener(new DriveClickListener(this));
		//initialize webView
		mapView = (WebView) rootView.findViewById(R.id.webView_map);
		WebSettings settings = mapView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		if (mapView != null) {
            // ProgressWebChromeClient is given this fragment; the local page provides the
            // JavaScript functions the show methods call.
            mapView.setWebChromeClient(new ProgressWebChromeClient(this));
            mapView.loadUrl("file:///android_asset/nearbymap.html");
		}
	}

	/**
	 * Builds a bottom-anchored dialog with a wheel of the distance labels and shows it. The
	 * confirm button goes to OptionClickListener and cancel to DismissClickListener; both get this
	 * fragment, which holds distancePicker and distanceDialog.
	 */
	final void showDistanceDialog() {
		//初始化布局
		getActivity().setTheme(R.style.Theme_Light_NoActionBar_FullScreen);
		View distanceView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_distance, null);
		//初始化滚轮
		distancePicker = (NumberPicker) distanceView.findViewById(R.id.np_distancePicker);
		distancePicker.setDisplayedValues(DISTANCE_LABELS); 
		distancePicker.setMinValue(0); 
		distancePicker.setMaxValue(DISTANCE_LABELS.length-1);
		// The wheel always opens at index 0, whatever searchRadius currently is.
		distancePicker.setValue(0); 
		//设置参数,使之不可输入
		distancePicker.getChildAt(0).setFocusable(false);
		distancePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		//其他控件
		submitButton = (Button) distanceView.findViewById(R.id.btn_submit);
		cancelButton = (Button) distanceView.findViewById(R.id.btn_cancel);
		//初始化弹窗
		distanceDialog = new Dialog(getActivity(), R.style.dialog_rounded);
		distanceDialog.setContentView(distanceView);
		Window dialogWindow = distanceDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.anim_slide_from_buttom);
		//设置监听器
		submitButton.setOnClickListener(new OptionClickListener(this));
		cancelButton.setOnClickListener(new DismissClickListener(this));
		distanceDialog.show();
		getActivity().setTheme(R.style.Theme);
	}

	/**
	 * Sets all three category labels back to black text and their unselected icons. Click
	 * listeners call this before highlighting the tapped one, and it needs initViews to have run.
	 */
	final void resetPlaceIcons() {
		restaurantText.setTextColor(getResources().getColor(R.color.black));
		restaurantText.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.ic_restaurant), 
				null, null, null);
		supermarketText.setTextColor(getResources().getColor(R.color.black));
		supermarketText.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.ic_surpermarket), 
				null, null, null);
		hotelText.setTextColor(getResources().getColor(R.color.black));
		hotelText.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.ic_hotel_map), 
				null, null, null);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ending an active search here stops the location service from calling the listeners, and
		// stops the timeout from firing after the fragment is destroyed.
		if (this.locating) {
			locationManager.removeUpdates(locationListener);
			this.locating = false;
			timeoutHandler.removeCallbacks(locationTimeout);
		}
	}
	
	/**
	 * If GPS is off, opens the location settings screen and returns without starting a search.
	 * Otherwise it registers the GPS status listener, sets locating and schedules the timeout. It
	 * then uses a cached fix at once (GPS first, network second), or else asks for live GPS
	 * updates at most every 1000 ms or 1 m of movement.
	 */
	final void startLocating() {
		locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		//判断是否开启GPS定位
		if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			Toast.makeText(getActivity(), "请开启GPS导航...", Toast.LENGTH_SHORT).show();
			//返回开启GPS导航设置界面
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// This branch leaves locating false and schedules no timeout.
			startActivityForResult(intent, 0);
		} else {
			// 获取位置信息
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			locationManager.addGpsStatusListener(gpsStatusListener);
			// locating must be set before onLocationReceived below, because that method only
			// converts coordinates while a search is active.
			locating = true;
			timeoutHandler.postDelayed(locationTimeout, LOCATION_TIMEOUT_MS);
			if (location == null) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
			} else {
				onLocationReceived(location);
			}
		}
	}

	/**
	 * Stores the raw longitude and latitude as floats. The first fix of an active search ends the
	 * search and sends the coordinates to the geoconv service; the reply reaches
	 * RouteResponseCallback with code 3. Fixes outside a search only update the stored pair, and
	 * null zeroes it.
	 */
	void onLocationReceived(Location location) {
		if (location != null) {
			userLon = (float)location.getLongitude();
			userLat = (float)location.getLatitude();
			if (locating) {
				locating = false;
				timeoutHandler.removeCallbacks(locationTimeout);
				//将wgs84坐标转换为baidu坐标
				String path = MapUrlBuilder.build(
						"coords", userLon + "," + userLat,
						"ak", MAP_API_KEY,
						"output", RESPONSE_FORMAT
			    	);
				// coords are sent longitude first, e.g. "117.2,39.1" for longitude 117.2 and
				// latitude 39.1.
				mapRequester.request("/geoconv/v1/", path, routeCallback, GEOCONV_REQUEST_CODE);
				//关闭定位监听
				locationManager.removeUpdates(locationListener);
			}
		} else {
			//没有定位信息
			userLat = 0;
			userLon = 0;
		}
	}

	/**
	 * Describes a fine-accuracy, low-power, no-cost provider that does not need altitude, bearing
	 * or speed.
	 */
	private Criteria buildCriteria(){
		Criteria criteria = new Criteria();
		//获得最好的定位效果
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		//不需要获取海拔方向数据
		criteria.setAltitudeRequired(false);
		//不需要获取方位方向数据
		criteria.setBearingRequired(false);
		//不允许有花费
		criteria.setCostAllowed(false);
		//使用低功耗
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		//不需要获取速度数据
		criteria.setSpeedRequired(false);
		return criteria;
	}

	/**
	 * Passes the hospital coordinates and cityName as quoted string arguments to
	 * showCustomLocation in the page.
	 */
	public void showHospitalMarker() {
		this.hospitalShown = true;
		mapView.loadUrl("javascript:showCustomLocation('" + hospitalLon + "','" + hospitalLat + "','" + cityName + "')");
	}
	
	/**
	 * Passes the user coordinates, then the hospital coordinates, longitude before latitude;
	 * RouteResponseCallback calls this after replacing the user pair with converted values.
	 */
	public void showWalkRoute() {
		this.hospitalShown = false;
		mapView.loadUrl("javascript:showCustomWalk('" + userLon + "','" + userLat + "','" + hospitalLon + "','" + hospitalLat + "'" + ")");
	}

	public void showDriveRoute() {
		this.hospitalShown = false;
		mapView.loadUrl("javascript:showCustomDrive('" + userLon + "','" + userLat + "','" + hospitalLon + "','" + hospitalLat + "'" + ")");
	}

	/**
	 * Calls showNearby1 only once a category is chosen; the search is centered on the hospital,
	 * not the user, with searchRadius in meters.
	 */
	public void showNearbyPlaces() {
		this.hospitalShown = false;
		if (selectedPlaceType != null
				&& !selectedPlaceType.equals("")) {
			mapView.loadUrl("javascript:showNearby1('" + selectedPlaceType + "','" + searchRadius + "','" + hospitalLon + "','" + hospitalLat + "'" + ")");
		}
	}
	
	final MapUrlBuilder.MapResponseCallback routeCallback = new RouteResponseCallback(this);
	
	protected void showShortToast(String content) {
    	Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Reuses one Toast so a new message replaces the visible one instead of queueing behind it;
     * showShortToast creates a new Toast on every call.
     */
    protected void showReusableToast(String content) {
    	if (this.toast == null){
            this.toast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);
         } else {
            this.toast.setText(content);
            this.toast.setDuration(Toast.LENGTH_SHORT);
         }
         this.toast.show();
    }
}
