/*
 * Builds a bulletin screen with a header banner gallery over a list. Bulletins come from a JSON
 * type object, passed either as the tabObjStr extra or found by typeId in the cached
 * healthList.dat. loadBulletins sorts each bulletin by its place into bannerList or floatList,
 * adds the header and attaches the list adapter. With index 0, the first type from the cached
 * health data is also added to bannerList as a selected entry. Auto-play flags and handlers are
 * kept as fields shared with helper classes.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PatientInfoBean;
import com.drarodor.cloud2.adapter.AdBannerAdapter;
import com.drarodor.cloud2.adapter.BannerPagerAdapter;
import com.drarodor.cloud2.adapter.BulletinListAdapter;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.cloud2.view.GalleryFlow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告列表页面：顶部为轮播公告，下方为列表
 */
public class CommonActivity extends BaseActivity {
    private ListView listView;
    private View headView;


    private BulletinListAdapter listAdapter;
    /**
     * Banner items (place "0") and list items (place "1"). Bulletin data sits in PatientInfoBean
     * fields as they stand: patientName holds bulletinId, gender the title, age the content,
     * idCard titleImg, phone source and address createTime.
     */
    final  ArrayList<PatientInfoBean> bannerList = new ArrayList<PatientInfoBean>();
    final  ArrayList<PatientInfoBean> floatList = new ArrayList<PatientInfoBean> ();



    private final GestureDetector gestureDetector = null;
    protected BannerPagerAdapter bannerAdapter;

    protected GalleryFlow galleryFlow;

    protected ViewGroup viewGroup;

    protected ImageView headerImage;

    protected ImageView[] indicatorImages;


    /**广告栏加载状态*/
    boolean bulletinsLoaded=false;


    private String typeId;


    protected ArrayList<String> loadedTypes = new ArrayList<String>();

    protected boolean autoScroll = false;

    /**
     * 15 * 1000 = 15000 ms.
     */
    protected long scrollInterval = 15*1000;

    protected boolean autoPlaying = false;

    protected boolean showViewGroup = true;


    Handler mainHandler = new CommonKeyHandler(this);

    public Handler uiHandler = new CommonTaskHandler(this);

    AdapterView.OnItemClickListener itemClickListener = new HospitalListItemClickListener(this);

    protected AdapterView.OnItemClickListener galleryClickListener = new GalleryItemClickListener(this);

    protected AdapterView.OnItemSelectedListener gallerySelectListener = new GalleryItemSelectedListener(this);

    private String tabObjStr;
    private String typeName;
    TextView healthTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ActivityCleaner.addActivity(this);
        listView=(ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(itemClickListener);

        listAdapter = new BulletinListAdapter(this);
        typeId=getIntent().getStringExtra("typeId");
        listAdapter.setTitle(typeId);

         typeName=getIntent().getStringExtra("typeName");

        // Defaults to 0 when the extra is absent, which adds the health-data banner entry below.
        int index = getIntent().getIntExtra("index", 0);
        //为上面的gallrey准备的
        bannerList.clear();
        floatList.clear();

        tabObjStr=getIntent().getStringExtra("tabObjStr");
        // A parse error is only logged; bulletinsLoaded then stays false, so the cached-list
        // lookup below can still load data.
        if(!TextUtils.isEmpty(tabObjStr)){
            try {
                JSONObject typeObj = new JSONObject(tabObjStr);
                if(typeObj!=null){
                    loadBulletins(typeObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the first entry of typeList is used here. If tabObjStr already filled bannerList,
        // this entry is appended after those banners.
        if (index == 0) {
            JSONObject json = DataCache.getHealthData();
            if(json!=null){
                JSONArray typeList=JsonUtils.getJsonArray(json, "typeList");
                if(typeList!=null&&typeList.length()>0){
                    JSONObject currentType=JsonUtils.getJsonObject(typeList, 0);
                    String bulletinId=JsonUtils.getString(currentType, "bulletinId");
                    String title=JsonUtils.getString(currentType, "title");
                    String content=JsonUtils.getString(currentType, "content");
                    String titleImg=JsonUtils.getString(currentType, "titleImg");


                    PatientInfoBean patientBean=new PatientInfoBean();
                    patientBean.setPatientName(bulletinId);
                    patientBean.setGender(title);
                    patientBean.setAge(content);
                    patientBean.setIdCard(titleImg);
                    patientBean.setSelected(true);
                    bannerList.add(patientBean);
                }
            }
        }

        //读取缓存的列表数据（只加载一次）
        if (!bulletinsLoaded && !TextUtils.isEmpty(typeId)) {



            // Reached only when tabObjStr loaded nothing and a typeId was given. The first type
            // whose typeId matches is loaded and onCreate returns; with no match nothing is
            // attached, so the list has neither header nor adapter.
            JSONObject json = DataCache.readJson("healthList"+".dat");
            if(json!=null){
                JSONArray typeList=JsonUtils.getJsonArray(json, "typeList");
                if(typeList!=null&&typeList.length()>0){
                    JSONObject currentType=null;
                    for(int i=0;i<typeList.length();i++){
                        currentType=JsonUtils.getJsonObject(typeList, i);
                        String tId=JsonUtils.getString(currentType, "typeId");
                        if(typeId.equals(tId)){
                        	loadBulletins(currentType);
                        	return;
                        }

                    }
                }
            }

        }
    }



    /**加载数据，加载数据头*/
    private void loadBulletins(JSONObject jobs){
    	// A missing or empty bulletin array still adds the header and attaches the adapter with an
    	// empty floatList.
    	JSONObject typeObj = jobs;
    	JSONArray bulletinArray = JsonUtils.getJsonArray(typeObj,"bulletin");
    	if(bulletinArray!=null&&bulletinArray.length()>0) {
    		for (int j = 0; j < bulletinArray.length(); j++) {
    			JSONObject bulletinObj = JsonUtils.getJsonObject(bulletinArray, j);
    			String bulletinId = JsonUtils.getString(bulletinObj, "bulletinId");
    			String title = JsonUtils.getString(bulletinObj, "title");
    			String content = JsonUtils.getString(bulletinObj, "content");
    			String titleImg = JsonUtils.getString(bulletinObj, "titleImg");
    			String place = JsonUtils.getString(bulletinObj, "place");
    			String source = JsonUtils.getString(bulletinObj, "source");
    			String createTime = JsonUtils.getString(bulletinObj, "createTime");


    			PatientInfoBean patientBean = new PatientInfoBean();
    			patientBean.setPatientName(bulletinId);
    			patientBean.setGender(title);
    			patientBean.setAge(content);
    			patientBean.setIdCard(titleImg);
    			patientBean.setPhone(source);
    			patientBean.setAddress(createTime);

    			// Bulletins whose place is missing or other than "0" or "1" are dropped.
    			if ("0".equals(place)) {
    				bannerList.add(patientBean);
    			} else if ("1".equals(place)) {
    				floatList.add(patientBean);
    			}
    		}
    	}
    	// The header is added before setAdapter, the order ListView requires on older Android
    	// versions. Because bulletinsLoaded gates the second caller, onCreate adds the header at
    	// most once.
    	listView.addHeaderView(createHeaderView(R.drawable.health_ad_default));
    	listView.setAdapter(listAdapter);
    	listAdapter.setItems(floatList);
    	listAdapter.notifyDataSetChanged();
    	bulletinsLoaded = true;
    }



    protected View createHeaderView(final int placeHolder) {
        final View l = inflater
                .inflate(R.layout.headview, null);
        // 指示器
        if (showViewGroup) {
            // When showViewGroup is true, the indicator container is emptied so fresh indicators
            // can be added; otherwise viewGroup is left unset.
            viewGroup = (ViewGroup) l.findViewById(R.id.viewGroup);
            viewGroup.removeAllViews();
        }

        // Each call makes a new AdBannerAdapter with the given placeholder and starts a
        // CommonMessageThread for this activity before returning the view.
        galleryAdapter = new AdBannerAdapter(this);
        galleryFlow = (GalleryFlow) l.findViewById(R.id.galleryFlow);
        healthTitle= (TextView) l.findViewById(R.id.health_title);

        galleryAdapter.setPlaceholderResId(placeHolder);
        new CommonMessageThread(this).start();
        galleryFlow.setOnTouchListener(new GalleryTouchListener(this));
        return l;
    }



    AdBannerAdapter galleryAdapter;

    @Override
    protected void onPause() {
        super.onPause();
        // Clears autoPlaying when the screen leaves the foreground; nothing in this class sets it
        // back to true.
        autoPlaying = false;
    }


}
