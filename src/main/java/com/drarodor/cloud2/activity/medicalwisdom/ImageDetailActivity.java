/*
 * Shows one image full screen without a title bar. The URL comes from the saveImageUrl Intent
 * extra, and ImageLoader fills the view using the DataCache directory and a placeholder drawable.
 * The back key finishes the activity with the alpha_scale_out exit animation.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.prefs.DataCache;

/**
 * 类名：图片详情Activity 描述：无标题栏
 * 
 */
public class ImageDetailActivity extends BaseActivity {

	// ==================================================
	// 常量和变量
	// ==================================================
	private ImageView imageView;// 图片显示控件
	private String imageUrl;

	// ==================================================
	// 生命周期方法
	// ==================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// When the extra is absent, imageUrl stays null and is passed to ImageLoader as it is.
		if (getIntent() != null) {
			imageUrl = getIntent().getStringExtra("saveImageUrl");
		}
		// Content is set only after requestWindowFeature has run, because Android rejects feature
		// requests once content has been added.
		this.setContentView(R.layout.activity_image_detail);
		
		initImage();
	}

	private void initImage() {
		imageView = (ImageView) findViewById(R.id.image_view);
		
		String cacheDir = DataCache.getCacheDir();
		// The iv_hosp_img drawable is the placeholder passed to ImageLoader alongside the cache
		// directory.
		ImageLoader.loadImage(imageView, imageUrl, cacheDir, R.drawable.iv_hosp_img);
		
		imageView.setOnClickListener(new ImageCloseClickListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		finish();
		// This is called right after finish so the exit animation applies. The 0 enter value gives
		// the revealed screen no animation.
		overridePendingTransition(0, R.anim.alpha_scale_out);
	}
}
