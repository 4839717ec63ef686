/*
 * Shows a hospital's floors as an expandable list with an overall floor image above it.
 * onCreateView wires up the group and image listeners, then requestFloors posts with request code
 * 3, and FloorResponseHandler calls bindFloors with the reply's data. bindFloors splits the
 * floorList array: the entry numbered "0" supplies the image and imageUrl, and each other numbered
 * entry becomes a group whose layerInfo, split on "@@", gives its child rows. The package-private
 * fields are the state that the listener and handler classes read and change.
 */
package com.drarodor.cloud2.hospital;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.HospitalFloor;
import com.drarodor.cloud2.common.CipherUtils;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院楼层详情
 */
public class HospitalFloorsFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Package-private so that FloorGroupExpandListener can collapse groups; bindFloors replaces
     * its adapter.
     */
    ExpandableListView floorList;
    private ImageView floorImage;
    protected Toast toast;
    /**
     * Shared with FloorProgressCallback and FloorResponseHandler, which both dismiss it.
     */
    final LoadingHelper loadingDialog = new LoadingHelper();
    /**
     * FloorProgressCallback cancels all of this client's pending requests when the dialog is
     * cancelled.
     */
    protected HttpClient httpClient = new HttpClient();

    /**
     * Read from AppPrefs in onCreateView; FloorResponseHandler uses it as the key for
     * DataCache.cacheFloors.
     */
    String authCode;
    /**
     * Set by bindFloors from the floor numbered "0" and sent by FloorImageClickListener to the
     * detail screen; it is null before that.
     */
    String imageUrl;


    /**
     * Group data for the adapter, cleared and refilled on each bindFloors call, so group positions
     * are indexes into this list.
     */
    final ArrayList<HospitalFloor> floors = new ArrayList<>();


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HospitalFloorsFragment.
     */
    public static HospitalFloorsFragment newInstance(String param1, String param2) {
        HospitalFloorsFragment fragment = new HospitalFloorsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HospitalFloorsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment was built with the empty constructor instead
        // of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hospital_floors, container, false);

        // Read before requestFloors runs, because the response handler caches the reply under this
        // value.
        authCode = AppPrefs.getString("", null);
        floorList = (ExpandableListView) view.findViewById(R.id.expandableList);
        floorImage = (ImageView) view.findViewById(R.id.floor_img);

        floorList.setOnGroupExpandListener(new FloorGroupExpandListener(this));

        floorImage.setOnClickListener(new FloorImageClickListener(this));

        // Sends the request each time the view is created; the results arrive later through
        // FloorResponseHandler.
        requestFloors();

        return view;
    }


    void bindFloors(JSONObject data) {
        // Clearing first means a second reply replaces the groups rather than appending to them.
        floors.clear();
        JSONArray floorListJSONArray = JsonUtils.getJSONArray(data, "floorList");
        // A missing or empty floorList leaves floors empty, and the adapter set below then shows
        // no groups.
        if (floorListJSONArray != null && floorListJSONArray.length() > 0) {
            int count = floorListJSONArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject floorObject = JsonUtils.getObject(floorListJSONArray, i);

                if (floorObject != null) {
                    String floorNum = JsonUtils.getString(floorObject, "floorNum");
                    String floorInfo = JsonUtils.getString(floorObject, "floorInfo");
                    String layerInfo = JsonUtils.getString(floorObject, "layerInfo");
                    String floorUrl = JsonUtils.getString(floorObject, "floorUrl");

                    // Entries with an empty floorNum are dropped. For example, numbers "0", "1"
                    // and "2" give one image and two groups, in array order.
                    if (StringUtils.isNotEmpty(floorNum) && !floorNum.equals("0")) {
                        HospitalFloor floor = new HospitalFloor();
                        floor.setFloorInfo(floorInfo);
                        floor.setFloorNum(floorNum);
                        floor.setLayerInfo(layerInfo);
                        floor.setFloorUrl(floorUrl);
                        floors.add(floor);
                    } else if (StringUtils.isNotEmpty(floorNum) && floorNum.equals("0")) {
                        // If several entries are numbered "0", imageUrl keeps the URL of the last
                        // one.
                        imageUrl = floorUrl;
                        ImageLoader.display(floorImage, floorUrl, DataCache.getImageCacheDir(), R.drawable.iv_hosp_img);
                    }

                }
            }
        }
        // A new adapter is set on every bind, so the expanded state of the previous list is not
        // carried over.
        FloorListAdapter floorListAdapter = new FloorListAdapter();
        floorList.setAdapter(floorListAdapter);
        floorListAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer floors list directly, with one group per floor and one child per
     * "@@"-separated segment of that floor's layerInfo.
     */
    private class FloorListAdapter extends BaseExpandableListAdapter {
        public FloorListAdapter() {
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
            // flag means a new row must be inflated. An incoming view is reused only when its tag
            // equals the group and child positions joined as text, for example "02" for group 0,
            // child 2.
            boolean flag = true;
            if (v != null) {
                String child = (String) v.getTag();
                if (("" + groupPosition + childPosition).equals(child)) {
                    flag = false;
                }
            }
            if (flag) {
                v = LayoutInflater.from(getActivity()).inflate(R.layout.hospital_floor_detail_item, null);

                TextView num = (TextView) v.findViewById(R.id.floor_num);
                TextView desc = (TextView) v.findViewById(R.id.floor_detail);

                HospitalFloor floor = floors.get(groupPosition);
                if (floor != null) {
                    String layerInfo = floor.getLayerInfo();
                    if (!TextUtils.isEmpty(layerInfo)) {

                        if (layerInfo.contains("@@")) {
                            // Example: "Lobby@@Pharmacy" splits into two parts, so child 1 gets
                            // the number "2" and the text "Pharmacy".
                            String[] layInfos = layerInfo.split("@@");

                            if (layInfos.length > 0) {
                                // childPosition stays within the array because getChildrenCount
                                // returns the length of the same split.
                                String info = layInfos[childPosition];

                                // childPosition + 1 is added as an int before the string
                                // concatenation, which gives 1-based numbers.
                                num.setText(childPosition + 1 + "");
                                desc.setText(info);
                            }
                        } else {
                            // A layerInfo without "@@" is shown as a single child with no number.
                            num.setText("");
                            desc.setText(layerInfo);
                        }
                    }
                }

                // The tag lets a recycled view for the same position skip inflation the next time.
                v.setTag("" + groupPosition + childPosition);
            }
            return v;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Must agree with the split in getChildView: "A@@B@@C" gives 3, "A" gives 1, and empty
            // or null gives 0. String.split drops trailing empty parts, so "A@@" gives 1.
            HospitalFloor floor = floors.get(groupPosition);
            if (floor != null) {
                String layerInfo = floor.getLayerInfo();
                if (!TextUtils.isEmpty(layerInfo) && layerInfo.contains("@@")) {
                    return layerInfo.split("@@").length;
                } else if (!TextUtils.isEmpty(layerInfo) && !layerInfo.contains("@@")) {
                    return 1;
                }
            }
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return floors.get(groupPosition) != null ? floors.get(groupPosition) : null;
        }

        @Override
        public int getGroupCount() {
            return floors.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // The position serves as the id; hasStableIds returns false, so ids are not expected
            // to survive data changes.
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Same reuse rule as getChildView, except that the tag here is the Integer group
            // position.
            boolean flag = true;

            if (convertView != null) {
                int group = (Integer) convertView.getTag();
                if (group == groupPosition) {
                    flag = false;
                }
            }
            if (flag) {
                Object object = getGroup(groupPosition);
                HospitalFloor floor = null;
                if (object != null) {
                    floor = (HospitalFloor) object;
                }
                if (floor != null) {
                    // When the floor is null nothing is inflated, and the incoming convertView,
                    // which may be null, is returned.
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hospital_floor_item, null);

                    TextView hospitalUnit = (TextView) convertView.findViewById(R.id.hospital_unit);
                    TextView hospitalUnitName = (TextView) convertView.findViewById(R.id.hospital_unit_name);

                    hospitalUnit.setText(floor.getFloorNum());
                    hospitalUnitName.setText(floor.getFloorInfo());

                    convertView.setTag(groupPosition);
                }
            }

            // The arrow is updated on every call, including for a reused row, because the expanded
            // state can change while the group stays the same.
            if (convertView != null) {
                ImageView imgShow = (ImageView) convertView
                        .findViewById(R.id.group_show);
                if (isExpanded) {
                    imgShow.setImageResource(R.drawable.ic_arrow_up_gray);
                } else {
                    imgShow.setImageResource(R.drawable.ic_arrow_down_gray);
                }
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }


    /**
     * Request codes passed to httpClient.post and switched on by FloorResponseHandler: 0 for a
     * token reply, 3 for floors.
     */
    private static final int REQUEST_TOKEN = 0;

    /**
     * Built during field initialization with this fragment, so the handlers can reach its
     * package-private state.
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new FloorResponseHandler(this);
    private final LoadingHelper.ProgressCallback loadingCallback = new FloorProgressCallback(this);
    private static final int REQUEST_FLOORS = 3;

    private void requestFloors() {
        // Without a network only a toast is shown; no dialog opens and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("", AppPrefs.getString("", ""));
            // The dialog is shown just before posting so that its cancel callback can cancel this
            // request.
            loadingDialog.show(getActivity(), "", loadingCallback);
            httpClient.post("", payload.toString(), AppPrefs.getString("", null), responseCallback, REQUEST_FLOORS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by FloorResponseHandler on code 501. The same handler receives the reply with what =
     * 0 and stores the new token in AppPrefs.
     */
    final void requestToken() {
        JSONObject payload = new JSONObject();
        try {
            // A stored value goes through EncryptUtils.encode twice and then
            // CipherUtils.encryptPassword before it is sent.
            payload.put("authCode", AppPrefs.getString("", null));
            payload.put("password",
                    CipherUtils.encryptPassword(EncryptUtils.encode(EncryptUtils.encode(AppPrefs.getString("", null)))));
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        // Posted without showing the loading dialog, and with null where requestFloors passes a
        // stored value.
        httpClient.post("", payload.toString(), null, responseCallback, REQUEST_TOKEN);
    }

    protected void showToast(String message) {
        // One Toast is created lazily and reused, so later messages update its text and duration
        // instead of creating new toasts.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

}
