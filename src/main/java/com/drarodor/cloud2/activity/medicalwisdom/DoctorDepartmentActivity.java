/*
 * Department guidance menu: one row opens the doctor introduction screen, another opens the
 * scheduling screen, and the header back button returns to the home grid and closes this screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

/***
 * 科室导诊页面
 */
public class DoctorDepartmentActivity extends BaseActivity implements OnClickListener{

	//部分显示控件
	private FrameLayout headLayout;
	private Button backButton;
	private TextView titleText;
	
	//VIEW 控件
	private RelativeLayout introduceLayout;
	private RelativeLayout schedulingLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_department);
		
		//初始化部分显示控件
		initView();
	}
	
	/**
	 * 初始化部分显示控件
	 */
	private void initView(){
		
		// The back button and title are looked up inside the header layout, not the whole content
		// view.
		headLayout = (FrameLayout) findViewById(R.id.head_title);
		backButton = (Button) headLayout.findViewById(R.id.iv_backtitle);
		titleText = (TextView) headLayout.findViewById(R.id.tv_titlebar);
		
		introduceLayout = (RelativeLayout) findViewById(R.id.doctorintroduce);
		schedulingLayout = (RelativeLayout) findViewById(R.id.doctorScheduling);
		
		titleText.setText("科室医生");
		backButton.setOnClickListener(this);
		introduceLayout.setOnClickListener(this);
		schedulingLayout.setOnClickListener(this);
		
		// Clears the stored clinic category each time this screen is built, so a later screen that
		// reads "categor" starts from an empty value.
		AppPrefs.putString("categor", "");
	}

	@Override
	public void onClick(View v) {

		// Back starts the home grid and finishes this screen; the other two rows leave this screen
		// on the back stack.
		if(v.getId() == R.id.iv_backtitle){
			startActivity(new Intent(DoctorDepartmentActivity.this, HomepageActivityGrid.class));
			finish();
		} else if(v.getId() == R.id.doctorintroduce){
			startActivity(new Intent(DoctorDepartmentActivity.this, DoctorIntroduceActivity.class));
		} else if(v.getId() == R.id.doctorScheduling){
			startActivity(new Intent(DoctorDepartmentActivity.this, SpecialArrangementActivity.class));
		}
	}

}
