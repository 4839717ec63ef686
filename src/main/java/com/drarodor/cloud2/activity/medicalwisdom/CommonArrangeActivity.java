/*
 * Builds a doctor schedule screen from a JSON object read from DataCache. onCreate walks the
 * object's type list and keeps either the one type whose name matches the Intent's string extra
 * (index below 5) or every type (index 5). It turns each department that has at least one doctor
 * into a group. deptNames and groupedDoctors are filled in step, so entry i of one always
 * describes group i of the other. ExpandableArrangeAdapter shows each group as a header plus a
 * single child row, and that row holds a DoctorGridAdapter that lays the group's doctors out four
 * to a row, padding the last row with blank cells.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.DoctorBean;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.TimeUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.cloud2.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function    : 一般排班
 */
public class CommonArrangeActivity extends BaseActivity {

    ExpandableListView expandableList;
    // 定义一个集合存储科室名称
    private final ArrayList<String> deptNames = new ArrayList<>();

    // 定义一个集合存储ListView里面的数据，每一组针对不同的科室
    final ArrayList<ArrayList<HashMap<String, DoctorBean>>> groupedDoctors = new ArrayList<>();

    /**
     * Key of the cached schedule JSON, built in onCreate from a fixed prefix plus a stored
     * preference string.
     */
    private String arrangeCacheKey;

    /**
     * Values 0 to 4 (and any negative value) select one schedule type by name, 5 shows every type,
     * and anything above 5 matches no type, so the list ends up with zero groups.
     */
    private int targetIndex = 0;

    /**
     * Read only when targetIndex is below 5, and then dereferenced for every type entry, so that
     * path needs the Intent to carry a non-null extra.
     */
    private String filterName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_sche_info);
        ActivityCleaner.add(this);

        arrangeCacheKey = "specialarrange" + AppPrefs.getString("", null) + "";

        this.expandableList = (ExpandableListView) findViewById(R.id.expandableList);
        expandableList.setOnGroupExpandListener(new GroupExpandListener(this));
        // 从Intent获取要展示的排班类型和索引
        filterName = getIntent().getStringExtra("");
        this.targetIndex = getIntent().getIntExtra("index", 0);

        // The screen shows nothing unless this cache entry exists; no adapter is set when the
        // entry is missing or its "list" array is empty.
        JSONObject expandableArrangeJson = DataCache.getJsonObject(arrangeCacheKey);
        if (expandableArrangeJson != null) {
            // Clears the groups so any earlier groups are dropped before parsing. deptNames is not
            // cleared here.
            groupedDoctors.clear();
            JSONArray typeListArray = JsonUtils.getArray(expandableArrangeJson, "list");
            if (typeListArray != null&& typeListArray.length() > 0) {
                for (int i = 0; i < typeListArray.length(); i++) {
                    JSONObject itemJson = JsonUtils.getObject(typeListArray, i);
                    String arrType = JsonUtils.getString(itemJson, "");

                    // Example: with targetIndex 2 only the entry whose name equals filterName is
                    // used; with targetIndex 5 every entry passes and its departments are appended
                    // one after another.
                    if ((targetIndex < 5 && filterName.equals(arrType)) || targetIndex == 5) {//如果包含需要展示的排班数据，找出来
                        LogUtils.info("" + targetIndex + "" + i + " " + arrType);
                        JSONArray depListArray = JsonUtils.getArray(itemJson, "list");
                        if (depListArray != null&& depListArray.length()>0) {
                            for (int z = 0; z < depListArray.length()  ; z++) {
                                //每一组针对不同的科室
                                ArrayList<HashMap<String, DoctorBean>> childList = new ArrayList<>();
                                JSONObject depJson = JsonUtils.getObject(depListArray, z);
                                if (depJson != null) {
                                    String deptName = JsonUtils.getString(depJson, "deptName");
                                    // convertName is applied only to non-empty names; an empty or
                                    // missing department name is still used as a header if the
                                    // department has doctors.
                                    if (!TextUtils.isEmpty(deptName)) {
                                        deptName = TimeUtils.convertName(deptName);
                                    }
                                    JSONArray docListArray = JsonUtils.getArray(depJson, "list");
                                    // Departments without doctors are skipped completely. The name
                                    // is appended only here, just before the matching group is
                                    // added below, which keeps deptNames and groupedDoctors the
                                    // same size and in the same order.
                                    if (docListArray != null && docListArray.length() > 0) {
                                        deptNames.add(deptName);
                                        for (int k = 0; k < docListArray.length()  ; k++) {
                                            JSONObject docJson = JsonUtils.getObject(docListArray, k);
                                            String docName = JsonUtils.getString(docJson, "docName");
                                            String docId = JsonUtils.getString(docJson, "docId");
                                            String docKey = JsonUtils.getString(docJson, "");
                                            String deptId = JsonUtils.getString(docJson, "deptId");
                                            String docDeptName = JsonUtils.getString(docJson, "deptName");
                                            String docTime = JsonUtils.getString(docJson, "ampm");
                                            String docPhoto= JsonUtils.getString(docJson, "docPhoto");
                                            if (!TextUtils.isEmpty(docDeptName)) {
                                                docDeptName = TimeUtils.convertName(docDeptName);
                                            }
                                            // Every doctor becomes a single-entry map, so
                                            // childList holds one map per doctor in the order of
                                            // the JSON list.
                                            DoctorBean doctorBean = new DoctorBean();
                                            doctorBean.setDocName(docName);
                                            doctorBean.setDocId(docId);
                                            doctorBean.setDocKey(docKey);
                                            doctorBean.setDeptId(deptId);
                                            doctorBean.setAmPm(docTime);
                                            doctorBean.setDeptName(docDeptName);

                                            if (StringUtils.hasText(docPhoto))
                                                doctorBean.setPhoto(docPhoto);
                                            HashMap<String, DoctorBean> hashMap = new HashMap<>();
                                            // The key is the doctor's own converted deptName, not
                                            // the department's. DoctorGridAdapter later looks
                                            // doctors up by the group's name, so a doctor whose
                                            // deptName differs from its department's renders as an
                                            // empty cell.
                                            hashMap.put(docDeptName, doctorBean);
                                            childList.add(hashMap);
                                        }
                                        groupedDoctors.add(childList);// 每一组针对不同的科室都新建了父类集合来包含
                                    }
                                }

                            }

                        }
                        // In filter mode the first matching type ends the scan, so later entries
                        // with the same name are ignored.
                        if (targetIndex < 5) break;// 第6个标签（index 5）展示全部排班
                    }
                }

                // Created only after parsing finishes, so getGroupCount sees the full list from
                // the first layout pass.
                ExpandableArrangeAdapter adapter = new ExpandableArrangeAdapter(this);
                expandableList.setAdapter(adapter);// 每一遍都NEW一下adapter
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so the clear happens while this activity is still being
        // torn down.
        ActivityCleaner.clear();
        super.onDestroy();
    }

    private class ExpandableArrangeAdapter extends BaseExpandableListAdapter {
        private final LayoutInflater inflater;
        private final Context context;

        int groupSlot = 0;
        int childSlot = 0;

        public ExpandableArrangeAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        // 获取子类ID
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        // 获取子类View实例
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A recycled view is kept only when its tag equals the "group + child" string.
            // Otherwise a new grid is inflated, so a reused row never shows another group's
            // doctors.
            boolean needUpdate = true;
            if (convertView != null) {
                String child = (String) convertView.getTag();
                // getChildrenCount always returns 1, so childPosition is 0 and the tag for group 3
                // is "30".
                String position = groupPosition + "" + childPosition;
                if (position.equals(child)) {
                    needUpdate = false;
                }
            }
            if (needUpdate) {
                convertView = inflater.inflate(R.layout.child_grid, null);
                // 获取子面GridView的实例
                NoScrollGridView doctorGrid = (NoScrollGridView) convertView.findViewById(R.id.listview_item_gridview);
                // The whole department's doctor list goes to one grid, built fresh with this group
                // index so the grid can find the department name.
                ArrayList<HashMap<String, DoctorBean>> tempList = groupedDoctors.get(groupPosition);
                doctorGrid.setAdapter(new DoctorGridAdapter(context, tempList, groupPosition));
                convertView.setTag(groupPosition + "" + childPosition);
            }
            return convertView;
        }

        // 计算子类的数目，目前只有一个子类，所以设置为1
        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has exactly one child row: the grid holding all of that group's doctors.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return (groupedDoctors.get(groupPosition) != null ? groupedDoctors.get(groupPosition) : null);
        }

        // 获取父类个数
        @Override
        public int getGroupCount() {
            // Matches deptNames.size() because both lists grow together in onCreate.
            return groupedDoctors.size();
        }

        // 获取父类ID
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        // 要想修改父类显示图片，必须修改改代码段
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Headers are reused only when the Integer tag stored at inflation matches this group.
            // Otherwise a new header is inflated with the name from deptNames.
            boolean updateView = true; // 刷新标识符默认为true
            if (convertView != null) { // 已经有了convertView
                // The tag is always an Integer here, because this method is the only place group
                // views get tagged.
                int viewPostion = (Integer) convertView.getTag();
                // 就判断convertView里的父类标识和当前标识是否一致。一致就不刷新，不一致就刷新
                if (viewPostion == groupPosition) {
                    updateView = false;
                }
            }
            if (updateView) {
                // 获得父类和子类集合的信息
                ArrayList<HashMap<String, DoctorBean>> group = (ArrayList<HashMap<String, DoctorBean>>) getGroup(groupPosition);
                if (group != null) {
                    // 如果有，获取item
                    convertView = inflater.inflate(R.layout.group_item, null);
                    // 设置科室名称
                    View view = convertView.findViewById(R.id.rl_list_bg);
                    TextView groupName = (TextView) view.findViewById(R.id.text_name);
                    groupName.setText(deptNames.get(groupPosition));
                    // 新建View时，就保存父类标识
                    convertView.setTag(groupPosition);
                }
            }

            // 获取点击箭头的引用
            if (convertView != null) {
                // The arrow is set on every call, including for reused views, because a group's
                // expanded state can change without its position changing.
                ImageView group_show = (ImageView) convertView.findViewById(R.id.group_show);
                if (isExpanded) {
                    group_show.setImageResource(R.drawable.group_up);
                } else {
                    group_show.setImageResource(R.drawable.group_down);
                }
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // False because ids are plain positions, and positions shift if groupedDoctors is
            // rebuilt.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable; taps are handled by the click listener placed on each
            // grid cell instead.
            return false;
        }

    }

    /**
     * 子面使用Grid将信息展示出来
     */
    // ListView item里面的GridView
    class DoctorGridAdapter extends BaseAdapter {
        final Context context;
        /**
         * Rows are four cells wide; getCount rounds up to a multiple of this value.
         */
        private final int columnCount = 4;
        private final ArrayList<HashMap<String, DoctorBean>> doctorBeansGrid;
        private int groupIndex = 0;

        /**
         * position is the group index, used to look up the department name in deptNames and to tag
         * the cell views.
         */
        public DoctorGridAdapter(Context context, ArrayList<HashMap<String, DoctorBean>> doctorBeans, int position) {
            this.context = context;
            this.doctorBeansGrid = doctorBeans;
            this.groupIndex = position;
        }

        @Override
        public int getCount() {
            // Rounds the doctor count up to the next multiple of four so the last row is full. For
            // example, 5 doctors give 5 % 4 = 1 and 5 + 4 - 1 = 8 cells, of which 3 are blank
            // padding, while 8 doctors stay at 8.
            int size = 0;
            if (doctorBeansGrid == null) {
                size = 0;
            } else if (doctorBeansGrid.size() % columnCount == 1) {
                size = doctorBeansGrid.size() + columnCount - 1;
            } else if (doctorBeansGrid.size() % columnCount == 2) {
                size = doctorBeansGrid.size() + columnCount - 2;
            } else if (doctorBeansGrid.size() % columnCount == 3) {
                size = doctorBeansGrid.size() + columnCount - 3;
            } else {
                size = doctorBeansGrid.size();
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            return (doctorBeansGrid == null ? null : doctorBeansGrid.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused only when their tag matches "group + position"; any other recycled
            // view is replaced by a freshly inflated one.
            boolean needUpdate = true;
            if (convertView != null) {
                String tag = (String) convertView.getTag();
                if ((groupIndex + "" + position).equals(tag)) {
                    needUpdate = false;
                }
            }
            if (needUpdate) {
                convertView = LayoutInflater.from(context).inflate(R.layout.child_grid_item, null, false);
                View rl_gridItem = convertView.findViewById(R.id.child_grid_itemlay);
                ImageView iv_doctor_img = (ImageView) rl_gridItem.findViewById(R.id.grid_image);
                TextView tv_name = (TextView) rl_gridItem.findViewById(R.id.text_name);
                TextView tv_time = (TextView) rl_gridItem.findViewById(R.id.arrange_time);
                if (doctorBeansGrid != null) {
                    // Positions at or beyond the real list size are padding cells added by
                    // getCount.
                    if (position <= doctorBeansGrid.size() - 1) {
                        // The lookup uses the group's department name. It returns null when the
                        // doctor's stored deptName differs, and the cell then keeps the layout's
                        // default content.
                        DoctorBean info = doctorBeansGrid.get(position).get(deptNames.get(groupIndex));
                        if (info != null) {
                            // 加载图片
                            if (iv_doctor_img != null) {
                                // The default doctor image is set first so the cell has a picture
                                // before the loader call with the token from DataCache.
                                iv_doctor_img.setImageResource(R.drawable.iv_doctor_img);
                                String url = info.getPhoto();
                                ImageLoader.display(iv_doctor_img, url, DataCache.getToken(), R.drawable.iv_doctor_img);
                            }
                            if (tv_name != null) {
                                tv_name.setText(info.getDocName());
                            }
                            if (tv_time != null) {
                                // The raw "ampm" value from the JSON goes through
                                // TimeUtils.formatTime before display.
                                tv_time.setText(TimeUtils.formatTime(info.getAmPm()));
                            }
                            if (rl_gridItem != null) {
                                // Only real doctor cells get a click listener, built from this
                                // adapter and the doctor bean.
                                rl_gridItem.setOnClickListener(new DoctorClickListener(this,info));
                            }
                        }

                    } else if (rl_gridItem != null) {
                        // Padding cells get a different background and no click listener, so the
                        // blank cells filling the last row look empty and do nothing when tapped.
                        rl_gridItem.setBackgroundResource(R.drawable.child_grid_item_bg2);
                    }
                }
                // Tagged even for padding cells so they are reused the same way as real ones.
                convertView.setTag(groupIndex + "" + position);
            }

            return convertView;
        }

    }

}
