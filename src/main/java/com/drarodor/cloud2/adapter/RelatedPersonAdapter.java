/*
 * Lists the people related to the current user. The list is built once, in the constructor, from
 * the cached report info JSON stored under reportListInfo and its relevantPatienList array. Each
 * entry becomes a bean with a name, card number, patient id, card type label, phone and id card.
 * Each row shows those values plus a gender worked out from the id card. All rows come from the
 * adapter's own list rather than the inherited items.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.RelatedPersonBean;
import com.drarodor.cloud2.common.IdCardUtils;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedPersonAdapter extends BaseListAdapter {

	private List<RelatedPersonBean> relatedPersons;
	JSONObject reportInfo;
	JSONArray patients;
	private Context adapterContext;


	public RelatedPersonAdapter(Context context) {
		super(context);

        // The cache is read only here, so later changes to it show up only in a new adapter.
        reportInfo = DataCache.getJson("reportListInfo");
        patients = JsonUtils.getJsonArray(reportInfo,"relevantPatienList");
        relatedPersons = new ArrayList<RelatedPersonBean>();
        adapterContext = context;

		// A missing key in any entry throws JSONException, which ends the loop. People parsed
		// before that entry are kept, and the rest are dropped.
		try {
            // Report info that is missing or empty, or a missing array, leaves the list empty and
            // getCount at 0.
            if (reportInfo == null || reportInfo.length() <= 0 || patients == null){
                return;
            }

            for (int i = 0; i <patients.length() ; i++) {
                JSONObject jsonObject = JsonUtils.getJsonObject(patients,i);
                RelatedPersonBean reportBean = new RelatedPersonBean();
				reportBean.setName(jsonObject.getString("name"));
                reportBean.setCardNumber(jsonObject.getString("cardNumber"));
                // The patient id arrives as a string and is stored as an int.
                reportBean.setPatientId(Integer.parseInt(jsonObject.getString("patienId")));
                // map the card type code to its display name
                String cardTypeStr = jsonObject.getString("cardType");
                String cardType = null;
                if (cardTypeStr.equals("2")){
                    cardType = "就诊卡";
                }else if (cardTypeStr.equals("1")){
                    cardType = "健康卡";
                } else if (cardTypeStr.equals("3")){
                    cardType = "病历卡";
                }
				// Any code other than 1, 2 or 3 leaves the card type null, and the row then shows
				// empty card type text.
				reportBean.setCardType(cardType);
                reportBean.setPhone(jsonObject.getString("phone"));
                reportBean.setIdCard(jsonObject.getString("idCard"));
				relatedPersons.add(reportBean);

            }
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public Object getItem(int position) {
		return relatedPersons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the other adapters, the id of each row here is its position.
		return position;
	}

	@Override
	public int getCount() {
		// The count follows the parsed people, so it can be smaller than the raw JSON array.
		return relatedPersons.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated with no parent. No holder is kept, so the six views are looked up
		// again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(adapterContext).inflate(R.layout.relateperson_line,
					null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView sex = (TextView) convertView.findViewById(R.id.sex);
		TextView idCard = (TextView) convertView.findViewById(R.id.idCard);
		TextView phone = (TextView) convertView.findViewById(R.id.phone);
		TextView cardType = (TextView) convertView.findViewById(R.id.cardType);
		TextView cardNumber = (TextView) convertView.findViewById(R.id.cardNumber);

		RelatedPersonBean relatedPersonBean = relatedPersons.get(position);
		name.setText(relatedPersonBean.getName());
		idCard.setText(relatedPersonBean.getIdCard());
		phone.setText(relatedPersonBean.getPhone());
		cardType.setText(relatedPersonBean.getCardType());
		cardNumber.setText(relatedPersonBean.getCardNumber());
		// If IdCardUtils.getGender returns "2" the row shows 女; any other value shows 男.
		sex.setText(IdCardUtils.getGender(relatedPersonBean.getIdCard()).equals("2") ? "女":"男");
		return convertView;
	}


}
