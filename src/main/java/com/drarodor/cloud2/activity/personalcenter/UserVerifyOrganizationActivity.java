/*
 * Shows information about a healthcare organization. On create it looks up three package-private
 * text views, then posts the stored hosId as request 100233 through screenClient. The reply goes
 * to OrganizationInfoResponseHandler with type REQUEST_CODE_ORG_INFO, and a loading dialog with
 * OrganizationLoadingDismissListener as its callback covers the wait.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVerifyOrganizationActivity extends BaseActivity {

    /**
     * The only type value this screen passes to screenClient.post.
     */
    private static final int REQUEST_CODE_ORG_INFO = 1;

    TextView nameText;
    TextView addressText;
    TextView phoneText;

    final LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient screenClient = new HttpClient();
    private final HttpCallbacks.ResponseCallback responseCallback = new OrganizationInfoResponseHandler(this);
    private final LoadingHelper.ProgressCallback loadingCallback = new OrganizationLoadingDismissListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_verify_organization);
        setTitle("建档医疗机构");

        initViews();
        // initViews runs first, so the text views are set before loadOrgInfo starts the request.
        loadOrgInfo();
    }

    private void initViews(){
        nameText = (TextView) findViewById(R.id.tv_organization_name);
        addressText = (TextView) findViewById(R.id.tv_organization_address);
        phoneText = (TextView) findViewById(R.id.tv_organization_phone);
    }

    private void loadOrgInfo(){

        // Without a network, an alert is shown and no request is made, so the views keep their
        // layout text.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(this.getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("hosId", AppPrefs.getString("hosId", ""));

                // The loading dialog appears only once the payload is built; the token defaults to
                // null when none is stored.
                loadingHelper.show(this, "获取数据中...", loadingCallback);
                screenClient.post("100233", data.toString(),
                        AppPrefs.getString("token", null), responseCallback, REQUEST_CODE_ORG_INFO);
            } catch (JSONException ignored) {
            }
        }
    }

}
