/*
 * Shows one doctor's picture, name, grade and introduction, taken from a DoctorBean passed in the
 * intent; the back button closes the screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.DoctorBean;

/***
 * 医生Info界面
 */
public class DoctorIntroInfoActivity extends Activity{
	
	//部分显示控件
	private FrameLayout topLayout;
	private Button backButton;
	private TextView titleText;
	
	private ImageView doctorImage;
	private TextView doctorNameText;
	private TextView doctorGradeText;
	private TextView introText;
	
	private DoctorBean doctorInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_intro_info);
		
		// The intent must carry a Bundle extra "bundle" holding a serializable "docinfo"; without
		// the bundle, getSerializable is called on null and throws NullPointerException.
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		doctorInfo = (DoctorBean) bundle.getSerializable("docinfo");
		
		initView();
	}
	
	private void initView(){
		
		topLayout = (FrameLayout) findViewById(R.id.main_top_lay);
		backButton = (Button) topLayout.findViewById(R.id.iv_backtitle);
		titleText = (TextView) topLayout.findViewById(R.id.tv_titlebar);
		titleText.setText("医生信息");
		
		doctorImage = (ImageView) findViewById(R.id.doctor_img);
		doctorNameText = (TextView) findViewById(R.id.doctor_name);
		doctorGradeText = (TextView) findViewById(R.id.doctor_grade);
		introText = (TextView) findViewById(R.id.tv_docintro);
		
		// The bean holds the image as a numeric string parsed into a drawable resource id; a
		// non-numeric value makes parseInt throw NumberFormatException.
		doctorImage.setImageResource(Integer.parseInt(doctorInfo.getImageRes()));
		doctorNameText.setText(doctorInfo.getName().toString());
		doctorGradeText.setText(doctorInfo.getGrade());
		introText.setText(doctorInfo.getIntro());
		
		//backButton设置监听
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}

}
