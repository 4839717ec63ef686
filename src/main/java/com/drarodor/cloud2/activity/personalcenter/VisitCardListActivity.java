/*
 * Lists the user's visit cards and lets one be selected or set as the default. screenClient sends
 * three requests, each with its own REQUEST_* type, and VisitCardListResponseHandler handles all
 * their replies: load (100207), select (100208) and set default (10020601). selectCard and
 * setDefaultCard read selectedCard and defaultCard without a null check, so those package-private
 * fields must be set first. No request here shows loadingHelper.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.VisitCard;
import com.drarodor.cloud2.adapter.VisitCardAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitCardListActivity extends BaseActivity {

    /**
     * Intent extra key read in onCreate; its int value becomes selectedIndex, with 0 as the
     * default.
     */
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_ADD = 0x04;

    /**
     * Request types passed to screenClient.post and handed back to responseCallback to tell the
     * replies apart.
     */
    private static final int REQUEST_LOAD_CARDS = 0x01;
    private static final int REQUEST_SELECT_CARD = 0x02;
    private static final int REQUEST_SET_DEFAULT = 0x03;

    final LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient screenClient = new HttpClient();

    /**
     * Holds the EXTRA_TYPE value from the starting intent rather than a position picked in the
     * list.
     */
    int selectedIndex;
    VisitCard defaultCard;
    VisitCard selectedCard;
    ListView cardListView;
    TextView emptyText;
    VisitCardAdapter cardAdapter;
    List<VisitCard> cardList = new ArrayList<>();
    private final HttpCallbacks.ResponseCallback responseCallback = new VisitCardListResponseHandler(this);

    final View.OnClickListener addClickListener = new VisitCardListEmptyClickListener(this);
    View.OnClickListener dialogClickListener = new VisitCardRefreshClickListener(this);
    private TextView addButtonText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_card_list);
        setTitle("选择就诊卡");

        selectedIndex = getIntent().getIntExtra(EXTRA_TYPE, 0);
        cardListView = (ListView)this.findViewById(R.id.card_listview);
        emptyText = (TextView)findViewById(R.id.tv_no_visitcard);
        addButtonText = (TextView)findViewById(R.id.txt_submit);
        rightButton = (Button) findViewById(R.id.iv_backtitle);

        setViewVisiableBySynchronization(addButtonText);
        addButtonText.setText("添加");
        cardAdapter = new VisitCardAdapter(this,cardList);
        cardListView.setAdapter(cardAdapter);

        cardListView.setOnItemClickListener(new VisitCardItemClickListener(this));
        cardListView.setOnItemLongClickListener(new VisitCardItemLongClickListener(this));
        addButtonText.setOnClickListener(new AddVisitCardClickListener(this));
        rightButton.setOnClickListener(new VisitCardListCloseClickListener(this));

        // The card list is requested on every create, with no loading dialog.
        loadCards();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 59 with RESULT_OK reloads the list; any other result leaves it unchanged,
        // and super.onActivityResult is not called.
        if(requestCode== 59&&resultCode==RESULT_OK){
            loadCards();
        }
    }

    /**
     * Posts sysCode and psnId with REQUEST_LOAD_CARDS. Offline, it shows a toast rather than an
     * alert. The token defaults to an empty string here, not null as in the verify screens.
     */
    public void loadCards(){
        if(!NetworkUtils.isNetworkAvailable(this)){
            showToast(getString(R.string.no_network));
        } else {
            JSONObject data=new JSONObject();
            try {
                data.put("sysCode", AppPrefs.getString("sysCode", ""));
                data.put("psnId", AppPrefs.getString("psnId", ""));
                screenClient.post("100207", data.toString(), AppPrefs.getString("token", ""), responseCallback, REQUEST_LOAD_CARDS);
            } catch (JSONException e) {
                // A JSONException is only logged, and the list keeps its current content.
                LogUtils.error("获取数据失败" + e.getMessage());
            }
        }

    }

    /**
     * selectedCard must already be set: its hosId and record id are sent as request 100208.
     */
    public void selectCard(){
        if(!NetworkUtils.isNetworkAvailable(this)){
            showToast(getString(R.string.no_network));
        } else {
            JSONObject data=new JSONObject();
            try {
                data.put("sysCode", AppPrefs.getString("sysCode", ""));
                data.put("psnId", AppPrefs.getString("psnId", ""));
                data.put("hosId", selectedCard.getHosId());
                data.put("id", selectedCard.getCardRecordId());
                screenClient.post("100208",data.toString(),AppPrefs.getString("token", ""),responseCallback,REQUEST_SELECT_CARD);
            } catch (JSONException e) {
                LogUtils.error("获取数据失败" + e.getMessage());
            }
        }
    }

    /**
     * Marks defaultCard as the default with defaultFlag "1", sending its type, number, app IMEI
     * and record id; defaultCard must be set before this call.
     */
    public void setDefaultCard(){
        if(!NetworkUtils.isNetworkAvailable(this)){
            showToast(getString(R.string.no_network));
        }else{
            JSONObject data=new JSONObject();
            try {
                data.put("sysCode",AppPrefs.getString("sysCode", ""));
                data.put("psnId",AppPrefs.getString("psnId", ""));
                data.put("cardType",defaultCard.getCardType());
                data.put("cardNumber",defaultCard.getCardNum());
                data.put("appImei",defaultCard.getAppImei());
                data.put("defaultFlag","1");
                data.put("id",defaultCard.getCardRecordId());
                screenClient.post("10020601", data.toString(),AppPrefs.getString("token", ""),responseCallback,REQUEST_SET_DEFAULT);
            } catch (JSONException e) {
                LogUtils.error("获取数据失败" + e.getMessage());
            }
        }
    }
}
