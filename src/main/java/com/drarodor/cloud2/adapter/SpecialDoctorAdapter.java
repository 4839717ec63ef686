package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.DoctorBean;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the doctors under "list" in the cached special-doctor data. Each call re-reads the cache,
 * so the row count and the rows follow whatever is stored at that moment.
 */
public class SpecialDoctorAdapter extends BaseListAdapter {
	public SpecialDoctorAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// A missing list or missing cached data gives zero rows.
		JSONArray items = JsonUtils.getJSONArray(DataCache.getSpecialDoctorData(), "list");
		return items != null ? items.length() : 0;
	}
	

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DoctorBean doctorBean = null;

        // a recycled view is only kept as it is when it carries no tag
        boolean doBuild = !(view != null && (DoctorBean) view.getTag() == null);

        // A new row is inflated when the view is null or already tagged. If the list is empty or
        // has no entry at this position, the incoming view is returned untouched, or an empty
        // row is inflated when there is no incoming view.
        if (doBuild) {
        	JSONArray doctorList = JsonUtils.getJSONArray(DataCache.getSpecialDoctorData(), "list");
            if (doctorList != null && doctorList.length() > 0) {
                JSONObject doctor = JsonUtils.getJSONObject(doctorList, position);
                if (doctor != null) {
                	doctorBean = new DoctorBean();
                	
    				view = LayoutInflater.from(parent.getContext()).inflate(
    		                R.layout.special_doctor_item, parent, false);
    				
    				ImageView doctorImg = (ImageView) view.findViewById(R.id.doctor_img);//头像图片
    				String doctorName = JsonUtils.getString(doctor, "docName");//医生姓名
    				String doctorCode = JsonUtils.getString(doctor, "docPhoto");//医生照片
    				String hosId = JsonUtils.getString(doctor, "hosId");//院区编码
    				String docId = JsonUtils.getString(doctor, "docId");//医生ID
    				String docGoodat = JsonUtils.getString(doctor, "goodat");//擅长
    				String deptName = JsonUtils.getString(doctor, "deptName");//科室
    				String titleName = JsonUtils.getString(doctor, "docTitleName");//职称
    				String deptId = JsonUtils.getString(doctor, "deptId");//科室Id
    				
    				doctorBean.setHosId(hosId);
    				doctorBean.setDocId(docId);
    				doctorBean.setGoodAt(docGoodat);
    				doctorBean.setDocName(doctorName);
    				doctorBean.setDocPhoto(doctorCode);
    				doctorBean.setDeptName(deptName);
    				doctorBean.setDeptId(deptId);
    				
    				//加载图片
    				ImageLoader.loadImage(doctorImg, doctorCode, DataCache.getImageConfig() , R.drawable.iv_doctor_img);
    				TextView nameTextView = (TextView) view.findViewById(R.id.doctor_name);//医生姓名
    				nameTextView.setText(doctorName);
    				// Title and speciality are written only when non-empty. An empty value leaves
    				// the layout's default text.
    				if(!TextUtils.isEmpty(titleName)){
	    				TextView gradeTextView = (TextView) view.findViewById(R.id.special_doctor_grade);//医生级别
	    				gradeTextView.setText(titleName);
    				}
    				if(!TextUtils.isEmpty(docGoodat)){
	    				TextView contentTextView = (TextView) view.findViewById(R.id.tv_doctor_special_content);//医生特长
	    				contentTextView.setText(docGoodat);
    				}
    				
    				// The filled DoctorBean is stored as the row tag. The doBuild check above
    				// reads this tag.
    				view.setTag(doctorBean);
                }
            }
		}
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.special_doctor_item, parent, false);
			view.setTag(new DoctorBean());
		}
		return view;
	}
}
