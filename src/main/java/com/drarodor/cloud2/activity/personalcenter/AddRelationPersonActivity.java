/*
 * Lets the user add a person for visits, with name, ID card, phone, card type and card number.
 * onResume requests the card-type list from the server each time the page returns. Tapping the
 * card-type text opens a CardTypeDialog, whose list is backed by a CardTypeAdapter over the static
 * RCApplication.gList; each row gets a CardTypeOptionClickListener that carries its CardInfo.
 * Saving goes through SubmitClickListener toward addRelationPerson, and both requests report to
 * one response callback, told apart by request code.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.CardInfo;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/******************************************************
 * Description: 个人中心-添加就诊人详细页面
 *******************************************************/
public class AddRelationPersonActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request codes that let the shared responseCallback tell the add-person reply from the
	 * card-type reply.
	 */
	private static final int REQUEST_ADD_PERSON = 1;
	private static final int REQUEST_CARD_TYPES = 2;

	EditText nameInput;
	EditText idCardInput;
	EditText phoneInput;
	EditText cardNumberInput;
	TextView sexText;
	TextView cardTypeText;
	private Button saveButton;

	String selectedCardType;
	public CardTypeDialog cardTypeDialog;
	CardTypeAdapter cardTypeAdapter;

	// 顶部标题栏
	@Override
	public void setTitle(String title) {
		// Looks views up in the current layout, so it must run after setContentView, as onCreate
		// does. It wires the back button to FinishClickListener and shows the right-hand button as
		// the save action.
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		actionButton = (Button) findViewById(R.id.btn_more);
		actionButton.setText("保存");
		titleView.setText(title);
		rightButton.setOnClickListener(new FinishClickListener(this));
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_relation_person);
		// 标题
		setTitle("添加就诊人");
		// 绑定控件
		nameInput = (EditText) findViewById(R.id.username);
		idCardInput = (EditText) findViewById(R.id.tv_idcard);
		sexText = (TextView) findViewById(R.id.sex);
		phoneInput = (EditText) findViewById(R.id.tv_phonenumber);
		cardTypeText = (TextView) findViewById(R.id.cardstype);
		cardTypeText.setOnClickListener(this);
		cardNumberInput = (EditText) findViewById(R.id.cardnumber);
		idCardInput.addTextChangedListener(new IdCardTextWatcher(this));
		// This adapter is replaced by a new one each time the dialog is built.
		cardTypeAdapter = new CardTypeAdapter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Card types are fetched on every resume, not just once, and without a progress dialog.
		loadCardTypes();
	}

	// 提交添加的就诊人
	final void addRelationPerson(String name, String idcard, String mobile,
			String cardType, String cardNumber) {
		JSONObject requestData = new JSONObject();
		try {
			requestData.put("psnId", AppPrefs.getString("psnId", ""));
			requestData.put("name", name);
			requestData.put("idCard", idcard);
			requestData.put("mobile", mobile);
			requestData.put("cardType", cardType);
			requestData.put("cardNumber", cardNumber);

		} catch (Exception e) {
			LogUtils.logDebug(e.getMessage());
		}
		// This runs even if building the JSON failed above; in that case the request goes out with
		// only the keys added so far.
		progressHelper.show(this, "数据添加中...", progressCallback);
		screenClient.request("100217",
				requestData.toString(), AppPrefs.getString("token", ""),
				responseCallback, REQUEST_ADD_PERSON);

	}

	// 获得卡类型
	public void loadCardTypes() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			this.showToast(getString(R.string.no_network));
		} else {
			JSONObject requestData = new JSONObject();

			try {
				requestData.put("code", "CARD_TYPE");
				screenClient.request(
						"100103",
						requestData.toString(),
						AppPrefs.getString("token", ""), responseCallback,
						REQUEST_CARD_TYPES);
			} catch (JSONException e) {
				LogUtils.logError("获取数据失败" + e.getMessage());
			}
		}
	}

	final LoadingHelper progressHelper = new LoadingHelper();
	protected HttpClient screenClient = new HttpClient();



	@Override
	public void onClick(View v) {
		// Only the card-type text is routed here; the back and save buttons have their own
		// listeners set in setTitle.
		switch (v.getId()) {
		case R.id.cardstype:
			onCardTypeClicked();
			break;

		}

	}

	// 点击显示选择卡类型 dialog
	private void onCardTypeClicked() {
		showCardTypeDialog();
	}

	// 显示 dialog
	private void showCardTypeDialog() {
		// A new dialog object is built on every tap, so its onCreate, list setup and adapter
		// creation all run again each time.
		cardTypeDialog = new CardTypeDialog(this, R.style.CustomDialog,
				"请选择就诊卡类型");
		cardTypeDialog.show();		
	}

	// dialog
	class CardTypeDialog extends Dialog {
		final AddRelationPersonActivity activity = AddRelationPersonActivity.this;
		ListView cardListView;

		private String title;
		private Context context;
		private ImageView cancelImage;

		public CardTypeDialog(Context context) {
			super(context);
			this.context = context;
		}

		public CardTypeDialog(Context context, int theme, String title) {
			super(context, theme);
			this.context = context;
			this.title = title;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.dialog_category_seleted);
			Window window = this.getWindow();
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			// Sizes the dialog to 80% of the display width and 50% of its height, so a 1080×1920
			// display gives 864×960 pixels.
			layoutParams.width = (int) (1 * window.getWindowManager()
					.getDefaultDisplay().getWidth() * 0.8);
			layoutParams.height = (int) (1 * window.getWindowManager()
					.getDefaultDisplay().getHeight() * 0.5);
			window.setAttributes(layoutParams);

			// 控件
			TextView txt_title = (TextView) this
					.findViewById(R.id.txt_dialog_title);
			cardListView = (ListView) this.findViewById(R.id.dialog_cate_list);
			cancelImage = (ImageView) this
					.findViewById(R.id.img_dialog_cancel);

			// 监听
			cancelImage.setOnClickListener(new DialogCancelClickListener(this));

			// Single-choice mode; child views inside rows do not take focus.
			cardListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);// 设置选中方式为单项选中
			cardListView.setItemsCanFocus(false);
			// Overwrites the activity's cardTypeAdapter field, so the field refers to the adapter
			// of the most recently built dialog.
			cardTypeAdapter = new CardTypeAdapter(AddRelationPersonActivity.this);
			cardListView.setAdapter(cardTypeAdapter);
			cardTypeAdapter.notifyDataSetChanged();
			txt_title.setText(title);
		}	
	}

	class CardTypeAdapter extends BaseAdapter {
		final AddRelationPersonActivity activity = AddRelationPersonActivity.this;

		private Context context;
		private LayoutInflater inflater;

		public CardTypeAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.context = context;
		}

		/**
		 * 返回当前list的记录数
		 */
		@Override
		public int getCount() {

			// Reads the shared static list directly; a null or empty list gives 0 rows.
			if (RCApplication.gList != null && RCApplication.gList.size() > 0) {
				return RCApplication.gList.size();
			}
			return 0;
		}

		/**
		 * 从indexed位置得到Object (这里为就诊卡类型)
		 */
		@Override
		public Object getItem(int indexed) {
			return getCard(indexed);
		}

		/**
		 * 返回指定位置的就诊卡类型
		 */
		public CardInfo getCard(int position) {
			// Returns null when the list is null or empty; otherwise position must lie within the
			// list's bounds.
			if (RCApplication.gList != null && RCApplication.gList.size() > 0) {
				return RCApplication.gList.get(position);
			}
			return null;
		}

		/**
		 * 返回记录的位置 index
		 */
		@Override
		public long getItemId(int indexed) {
			// Row ids are simply the positions.
			return indexed;
		}

		/**
		 * 设置每一行返回的view
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when the list supplies one; only new views are inflated and given
			// a ViewHolder in their tag, and the holder is read back from the tag in both cases.
			View returnView = convertView;
			ViewHolder holder;
			// 如果返回的view还没有定义，则从layout文件"card_item_layout.xml"加载
			if (returnView == null) {
				returnView = inflater.inflate(R.layout.card_item_layout, null);

				// 为性能而存储一组控件
				holder = new ViewHolder();
				holder.cardNameView = (TextView) returnView
						.findViewById(R.id.card_name);
				// 存储这个新的view
				returnView.setTag(holder);
			}

			// 再次得到数据holder，再任意时刻使用
			holder = (ViewHolder) returnView.getTag();
			final CardInfo info = getCard(position);// 得到数据

			holder.cardNameView.setText(info.getCardName()); // 设置控件内容

			// A fresh listener holding this row's CardInfo is attached on every bind, so a
			// recycled view always carries the listener for its current position.
			returnView.setOnClickListener(new CardTypeOptionClickListener(this, info));
			return returnView;

		}

		/**
		 * 类别
		 */
		class ViewHolder {
			TextView cardNameView;
		}
	}

	// 请求结果监听
	private final HttpCallbacks.ResponseCallback responseCallback = new AddRelationPersonCallback(this);
	// 等待窗口Listener
	private final LoadingHelper.ProgressCallback progressCallback = new CancelCallback(this);


}
