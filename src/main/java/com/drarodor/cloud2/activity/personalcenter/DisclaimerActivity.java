/*
 * Shows a titled block of HTML passed in by the caller. The title and content intent extras go to
 * the title bar and to a WebView without scroll bars, and the back button closes the page through
 * DisclaimerCloseClickListener.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;

/**
 * @Description: 个人中心 - 法律声明
 */
public class DisclaimerActivity extends BaseActivity {
    private Button backButton;
    private TextView titleBarView;
    private WebView contentView;

    /**
     * 文本格式
     */
    static final String MIME_TYPE = "text/html";

    /**
     * 编码格式
     */
    static final String ENCODING = "utf-8";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        // 标题处理
        titleBarView = (TextView) findViewById(R.id.hd_titlebar);

        // 声明文本
        contentView = (WebView) findViewById(R.id.health_content);

        // 返回按钮
        backButton = (Button) findViewById(R.id.hd_backtitle);


        // 从上一个页面获取数据
        final String title = getIntent().getStringExtra("title");
        // Either extra is null if the caller leaves it out; setText(null) then shows an empty
        // title.
        final String content = getIntent().getStringExtra("content");

        // 设置 WebView 的显示不要滚动条等等
        contentView.setVerticalScrollBarEnabled(false);
        contentView.setHorizontalScrollBarEnabled(false);
        // SINGLE_COLUMN lays the content out in one column as wide as the view, so it reads
        // without horizontal scrolling.
        contentView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 标题
        titleBarView.setText(title);

        // With a null base URL, text/html and utf-8, the content string is rendered as a page; the
        // final null gives no history URL.
        contentView.loadDataWithBaseURL(null, content, MIME_TYPE, ENCODING, null);

        // 监听 - 返回
        backButton.setOnClickListener(new DisclaimerCloseClickListener(this));
    }
}
