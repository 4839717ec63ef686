/*
 * Shows medication reminder notes, handed in as content and MIME type extras, in a WebView with a
 * refresh action, a disagree button and an agree button. reload renders the stored content again;
 * onCreate calls it, and the title bar action labelled 刷新 is wired to NoteReloadClickListener.
 * agree sends request 101602 with sysCode, hosId and psnId under a loading dialog.
 * NoteResponseHandler receives that reply, tagged REQUEST_AGREE.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用药提醒注意事项: the notes the caller passes in, to agree to (sign) before the reminder list.
 */
public class MedicinalRemindNotesActivity extends BaseActivity {

    private static final int REQUEST_AGREE = 2;
    static HttpClient requestHelper = new HttpClient();
    final LoadingHelper loadingHelper = new LoadingHelper();
    /**
     * Created during field initialisation with this activity, so it exists before onCreate and
     * serves every request this screen sends.
     */
    private final HttpCallbacks.ResponseCallback responseCallback = new NoteResponseHandler(this);
    private WebView webView;
    private String notesMimeType, notesContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicinal_remind_notes);
        setTitle("注意事项");
        // Either extra may be null; both are kept for every reload, so refreshing never fetches
        // new content.
        notesMimeType = getIntent().getStringExtra("medicinalRemindNotesMimeType");
        notesContent = getIntent().getStringExtra("medicinalRemindNotesContent");
        // The title bar's text action is reused as a refresh button: it is relabelled, made
        // visible and given the reload listener.
        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("刷新");
        setViewVisiableBySynchronization(submitView);
        submitView.setOnClickListener(new NoteReloadClickListener(this));
        webView = (WebView) findViewById(R.id.wv_medicinal_remind_notes);
        webView.setWebViewClient(new MedicinalNoteWebViewClient(this));
        findViewById(R.id.btn_notes_disagree).setOnClickListener(new NoteFinishClickListener(this));
        findViewById(R.id.btn_notes_agree).setOnClickListener(new NoteAgreeClickListener(this));
        reload();
    }

    /**
     * Shows the notes again from the content passed in.
     */
    final void reload() {
        // With a null base URL the page loads as about:blank, so relative links and resources in
        // the notes do not resolve; the history URL is null as well.
        webView.loadDataWithBaseURL(null, notesContent, notesMimeType, encoding, null);
    }

    /**
     * Signs the notes (101602); NoteResponseHandler opens the reminder list when it succeeds.
     */
    final void agree() {
        // Without a network only a toast shows and nothing is signed.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("sysCode", AppPrefs.getString("sysCode", ""));
                params.put("hosId", AppPrefs.getString("hosId", ""));
                params.put("psnId", AppPrefs.getString("psnId", ""));
                // The dialog opens just before the request, once the parameters have been built,
                // with NoteConfirmCallback as its callback.
                loadingHelper.show(this, "正在提交...", new NoteConfirmCallback(this));
                requestHelper.request("101602", params.toString(), AppPrefs.getString("token", ""), responseCallback, REQUEST_AGREE);
            } catch (JSONException e) {
                LogUtils.error("获取数据失败" + e.getMessage());
            }
        }
    }
}
