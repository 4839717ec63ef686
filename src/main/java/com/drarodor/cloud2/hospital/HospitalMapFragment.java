/*
 * Shows one hospital on a Baidu map from coordinates and transport text passed in through
 * newInstance's arguments. onCreate reads the arguments, and onCreateView starts the map manager,
 * fills the transport text and installs the popup overlay. It then places a marker centred at zoom
 * 18, or hides the info area and shows a toast when coordinates are missing. Tapping the marker
 * renders the stored address into a popup. Pause, resume, save and destroy are forwarded to the
 * map view, so those callbacks need onCreateView to have run first.
 */
package com.drarodor.cloud2.hospital;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.ViewSnapshot;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.MyRouteMapView;

public class HospitalMapFragment extends Fragment
{
  private static final String KEY_HOSPITAL_TRAFFIC = "hospitalTraffic";
  private static final String EMPTY_STRING = "";

  private static final String KEY_HOSPITAL_LAT = "hospitalLat";
  private static final String KEY_HOSPITAL_LON = "hospitalLon";
  /**
   * Defaults of 0 stay when no arguments are given, and the marker test treats that as missing.
   */
  private float hospitalLon = 0.0F;
  private float hospitalLat = 0.0F;
  private String traffic;
  private MyRouteMapView mapView = null;
  private PopupOverlay popupOverlay = null;
  private View popupView = null;
  private TextView popupText = null;
  private LinearLayout infoLayout;
  private TextView trafficText;
  private String address;
  /**
   * A single toast is kept so repeated messages replace each other instead of queueing.
   */
  protected Toast toast;
  private BMapManager mapManager = null;

  public static HospitalMapFragment newInstance(float lon, float lat, String traffic)
  {
    HospitalMapFragment fragment = new HospitalMapFragment();
    Bundle args = new Bundle();
    args.putFloat(KEY_HOSPITAL_LON, lon);
    args.putFloat(KEY_HOSPITAL_LAT, lat);
    args.putString(KEY_HOSPITAL_TRAFFIC, traffic);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.hospitalLon = getArguments().getFloat(KEY_HOSPITAL_LON);
      this.hospitalLat = getArguments().getFloat(KEY_HOSPITAL_LAT);
      this.traffic = getArguments().getString(KEY_HOSPITAL_TRAFFIC);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.mapManager = new BMapManager(getActivity().getApplication());
    this.mapManager.init("", null);
    View view = inflater.inflate(R.layout.fragment_baidu_map, container, false);
    this.address = AppPrefs.getString("", null);
    this.infoLayout = ((LinearLayout)view.findViewById(R.id.view3));
    this.trafficText = ((TextView)view.findViewById(R.id.tv_transport_content));
    // Without usable text, the layout's own text is left as it is.
    if ((this.traffic != null) && (!this.traffic.equals("")))
      this.trafficText.setText(this.traffic);
    this.mapView = ((MyRouteMapView)view.findViewById(R.id.bmapView));
    // The popup overlay must exist before any marker can be tapped, because onTap shows it.
    setupPopup();
    this.mapView.getController().enableClick(true);
    this.mapView.getOverlays().clear();
    // Both values must be strictly above zero to count as known coordinates.
    if ((this.hospitalLat > 0.0F) && (this.hospitalLon > 0.0F)) {
      showHospitalMarker(this.hospitalLat, this.hospitalLon, R.drawable.iv_map);
    } else {
      // 8 is View.GONE, so the info area takes no space.
      this.infoLayout.setVisibility(8);
      showToast("没有该医院的经纬度信息，无法显示");
    }
    return view;
  }

  @Override
  public void onDestroy()
  {
    // The map view is destroyed before its manager, and each is guarded because onCreateView may
    // not have run.
    ActivityCleaner.release();
    if (this.mapView != null) {
      this.mapView.destroy();
    }
    if (this.mapManager != null) {
      this.mapManager.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onPause()
  {
    this.mapView.onPause();
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.mapView.onResume();
  }

  public void setupPopup()
  {
    PopupClickHandler popupClickHandler = new PopupClickHandler(this);
    this.popupOverlay = new PopupOverlay(this.mapView, popupClickHandler);
    // Publishes the overlay through a static field of MyRouteMapView, so the last fragment to set
    // it up replaces any earlier one.
    MyRouteMapView.popupOverlay = this.popupOverlay;
  }

  private void showHospitalMarker(double lat, double lon, int iconRes)
  {
    // Baidu GeoPoint takes coordinates in microdegrees
    GeoPoint point = new GeoPoint((int)(lat * 1000000.0D), (int)(lon * 1000000.0D));

    Drawable drawable = getResources().getDrawable(iconRes);

    OverlayItem item = new OverlayItem(point, "item1", "item1");

    RouteOverlay routeOverlay = new RouteOverlay(drawable, this.mapView);

    this.mapView.getOverlays().add(routeOverlay);

    routeOverlay.addItem(item);

    // Redraws so the newly added overlay item appears.
    this.mapView.refresh();

    MapController controller = this.mapView.getController();
    controller.setCenter(point);
    controller.setZoom(18.0F);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    this.mapView.onSaveInstanceState(outState);
  }

  protected void showToast(String message)
  {
    if (this.toast == null) {
      // Duration 0 is Toast.LENGTH_SHORT.
      this.toast = Toast.makeText(getActivity(), message, 0);
    } else {
      this.toast.setText(message);
      this.toast.setDuration(0);
    }
    this.toast.show();
  }

  /**
   * Marker layer whose item taps open the address popup, while taps on empty map are passed
   * through.
   */
  private class RouteOverlay extends ItemizedOverlay<OverlayItem>
  {
    public RouteOverlay(Drawable drawable, MapView view)
    {
      super(drawable, view);
    }

    @Override
    public boolean onTap(GeoPoint point, MapView view)
    {
      // Returning false leaves map taps away from items unconsumed.
      return false;
    }

    @Override
    protected boolean onTap(int index)
    {
      // The popup view is inflated anew on every tap and turned into a bitmap, because the overlay
      // displays bitmaps rather than live views.
      HospitalMapFragment.this.popupView = HospitalMapFragment.this.getActivity().getLayoutInflater().inflate(R.layout.custom_text_view, null);
      HospitalMapFragment.this.popupText = ((TextView)HospitalMapFragment.this.popupView.findViewById(R.id.textcache));
      // The popup is anchored at the fragment's stored coordinates, not at the tapped item, using
      // the same microdegree conversion as the marker.
      GeoPoint point = new GeoPoint((int)(HospitalMapFragment.this.hospitalLat * 1000000.0D), (int)(HospitalMapFragment.this.hospitalLon * 1000000.0D));
      this.mMapView.getController().animateTo(point);
      HospitalMapFragment.this.popupText.setText(HospitalMapFragment.this.address);
      HospitalMapFragment.this.popupOverlay.showPopup(ViewSnapshot.toBitmap(HospitalMapFragment.this.popupView), point, 18);
      return true;
    }
  }
}
