/*
 * Processes the visit card list screen's server replies by request code: 1 reloads the list, 2
 * confirms a delete, and 3 confirms a new default card. Loading rebuilds cardList from the
 * "cardList" array, refreshes the adapter, and toggles between the list and the empty text, while
 * rewriting the cached current card in AppPrefs. Setting a default caches the returned card,
 * combining server fields with the hospital from activity.defaultCard, then finishes with a result
 * chosen by selectedIndex. The loading dialog is dismissed after every branch.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.VisitCard;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VisitCardListResponseHandler implements HttpCallbacks.ResponseCallback{
    final VisitCardListActivity activity;
    VisitCardListResponseHandler(VisitCardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String jsonString, int requestCode) {
        JSONObject json = JsonUtils.parse(jsonString);
        if (requestCode == 1) {
            // A failed load leaves the current list untouched; only a successful reply clears it.
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                if (activity.cardList != null) {
                    activity.cardList.clear();
                }
                // clearCardInfo runs before parsing, so prefs are written again only for a card
                // flagged as default in this reply.
                AppPrefs.clearCardInfo();
                JSONObject data = JsonUtils.getJSONObject(json, "data");
                if (data != null) {
                    JSONArray cards = JsonUtils.getJSONArray(data, "cardList");
                    // A missing or empty array skips the loop but still reaches the adapter
                    // refresh, which then shows the empty text.
                    if (cards != null && cards.length() > 0) {
                        int length = cards.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONObject cardJson = cards.getJSONObject(i);
                                VisitCard card = new VisitCard();
                                card.setCardRecordId(Integer.parseInt(JsonUtils.getString(cardJson, "id")));
                                card.setCardNum(JsonUtils.getString(cardJson, "cardNumber"));
                                card.setCardType(JsonUtils.getString(cardJson, "cardType"));
                                card.setDefaultFlag(JsonUtils.getString(cardJson, "defaultFlag"));
                                card.setCardTypeName(JsonUtils.getString(cardJson, "cardTypeName"));
                                card.setAppImei(JsonUtils.getString(cardJson, "appImei"));
                                card.setPsnId(JsonUtils.getString(cardJson, "psnId"));
                                card.setHosId(JsonUtils.getString(cardJson, "hosId"));
                                card.setHosName(JsonUtils.getString(cardJson, "hosName"));
                                card.setSysCode(JsonUtils.getString(cardJson, "sysCode"));
                                activity.cardList.add(card);
                                // The default card (defaultFlag "1") is cached in prefs as the
                                // current card. If several match, the last one wins.
                                if (StringUtils.isNotEmpty(card.getDefaultFlag()) && card.getDefaultFlag().equals("1")){
                                    AppPrefs.putInt("cardId", card.getCardRecordId());
                                    AppPrefs.putString("cardType", card.getCardType());
                                    AppPrefs.putString("cardTypeName", card.getCardTypeName());
                                    AppPrefs.putString("cardNumber", card.getCardNum());
                                    AppPrefs.putString("cardHosId", card.getHosId());
                                    AppPrefs.putString("cardHosName", card.getHosName());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A JSONException on one element stops the loop; cards already
                                // added stay in the list.
                                break;
                            }
                        }
                    }
                    // The adapter refresh and visibility toggle run only when "data" was present
                    // in the reply.
                    activity.cardAdapter.notifyDataSetChanged();
                    // Example: two parsed cards hide emptyText and show the list, while zero cards
                    // do the opposite.
                    if (activity.cardList != null && activity.cardList.size() > 0) {
                        activity.emptyText.setVisibility(View.GONE);
                        activity.cardListView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyText.setVisibility(View.VISIBLE);
                        activity.cardListView.setVisibility(View.GONE);
                    }
                }
            } else{
                // Code "501" calls BaseActivity.getCaptcha(); any other failure shows messageOut.
                if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();;
                }else {
                    activity.alertMyDialog(JsonUtils.getString(json, "messageOut"));
                }
            }
        } else if (requestCode == 2) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                // A successful delete reloads the list before the confirmation dialog is shown.
                activity.loadCards();
                activity.alertMyDialog("删除成功");
            } else {
                // For deletes and default changes, failures other than "501" show nothing, unlike
                // request code 1.
                if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();;
                }
            }
        } else if (requestCode == 3) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                JSONObject cardObject = JsonUtils.getJSONObject(json, "data");
                if (cardObject != null) {
                    // The returned card supplies id, type name, type and number, but the hospital
                    // name and id come from activity.defaultCard, which VisitCardItemClickListener
                    // sets before calling setDefaultCard.
                    AppPrefs.putInt("cardId", Integer.parseInt(JsonUtils.getString(cardObject, "id")));
                    AppPrefs.putString("cardTypeName", JsonUtils.getString(cardObject, "cardTypeName"));
                    AppPrefs.putString("cardType", JsonUtils.getString(cardObject, "cardType"));
                    AppPrefs.putString("cardNumber", JsonUtils.getString(cardObject, "cardNumber"));
                    AppPrefs.putString("cardHosName", activity.defaultCard.getHosName());
                    AppPrefs.putString("cardHosId", activity.defaultCard.getHosId());
                }
                // selectedIndex picks the result: 1 returns RESULT_OK, 2 returns result code 4,
                // and any other value sets no result before finishing.
                if (activity.selectedIndex==1) {
                    Intent intent = new Intent();
                    activity.setResult(Activity.RESULT_OK, intent);
                }else if (activity.selectedIndex==2) {
                    Intent intent = new Intent();
                    activity.setResult(4, intent);
                }
                // Finishing happens on every successful reply to request code 3, whether or not
                // "data" was present.
                activity.finish();
            } else  {
                if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();;
                }
            }
        }
        activity.loadingHelper.dismiss();
    }
}
