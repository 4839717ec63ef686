/*
 * Shows a single news detail built from a PatientInfoBean passed in the launching intent. The
 * bean's fields are used for other purposes here: getAddress holds a millisecond timestamp,
 * getGender the title, getPhone the source, getIdCard the image address and getAge the HTML body.
 * onCreate binds the views and reads the bean. onResume fills the views, which happens again on
 * every resume. A single Toast instance is reused for messages.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PatientInfoBean;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.prefs.DataCache;

/**
 * 详情界面
 *
 * <ul>
 * 包括:
 * <li>health_title 标题</li>
 * <li>health_date 日期</li>
 * <li>health_from 来源</li>
 * <li>health_detail_img 详情图片</li>
 * <li>health_content 详情内容</li>
 * </ul>
 *
 */
public class ChooseDetailActivity extends BaseActivity {
    private TextView healthTitleView, dateView, fromView;
    private ImageView detailImageView;
    private WebView contentWebView;
    private Button backButton;
    private String content;
    private final LoadingHelper progressHelper = new LoadingHelper();
    protected HttpClient requestHelper = new HttpClient();
    static final String MIME_HTML = "text/html";
    static final String ENCODING_UTF8 = "utf-8";
    protected Toast toast;
    PatientInfoBean hospitalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_choose_detail);
        setTitle("资讯详情");
        backButton = (Button) findViewById(R.id.iv_backtitle);
        healthTitleView = (TextView) findViewById(R.id.health_title);
        dateView = (TextView) findViewById(R.id.health_date);
        fromView = (TextView) findViewById(R.id.health_from);
        detailImageView = (ImageView) findViewById(R.id.health_detail_img);
        contentWebView = (WebView) findViewById(R.id.health_content);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setHorizontalScrollBarEnabled(false);
        // The activity must be started with a bundle extra named "budnle" that holds a
        // serializable "hospitalinfo". Without that bundle, getBundleExtra returns null and
        // onCreate throws.
        hospitalInfo = (PatientInfoBean) getIntent().getBundleExtra("budnle").getSerializable("hospitalinfo");
        backButton.setOnClickListener(new ChooseDetailBackListener(ChooseDetailActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getAddress is parsed as epoch milliseconds, so a non-numeric value throws
        // NumberFormatException.
        String date = DateUtils.format(Long.parseLong(hospitalInfo.getAddress()), "yyyy年MM月dd日 HH:mm");
        String bm = hospitalInfo.getIdCard();
        content = hospitalInfo.getAge();

        healthTitleView.setText(hospitalInfo.getGender());
        dateView.setText(date);
        fromView.setText("来自：" + hospitalInfo.getPhone());
        // health_ad_default is passed as the fallback drawable for the image.
        ImageLoader.display(detailImageView, bm, DataCache.getCacheDir(), R.drawable.health_ad_default);

        // 刷新内容
        contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every "<img" tag opening is given a width. For example, "<img src=" becomes "<img
        // width=100%  src=", which fits images to the single column.
        String webContent = content.replaceAll("<img\\b", "<img width=100% ");
        // A null base URL and explicit HTML/UTF-8 settings make the body render as markup, not as
        // plain text.
        contentWebView.loadDataWithBaseURL(null, webContent, MIME_HTML, ENCODING_UTF8, null);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy.
        ActivityCleaner.clean();
        super.onDestroy();
    }

    @Override
    public void showToast(String content) {
        // The Toast is created once and then only has its text and duration reset, so quick
        // repeated calls update one toast instead of stacking several.
        if (toast == null) {
            toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    protected void cancelToast() {
        // Guarded because no toast exists until showToast has been called once.
        if (toast != null) {
            toast.cancel();
        }
    }
}
