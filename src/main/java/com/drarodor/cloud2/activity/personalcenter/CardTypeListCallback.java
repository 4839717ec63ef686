/*
 * Fills the visit card type chooser from the server's card-type response. For request tag 1 with
 * "code" "0", the activity's groupTitles and childItems are cleared and rebuilt in step from
 * "data.hosCardList". Each hospital entry adds its "hosName" as a group title and a list of
 * VisitCard objects built from its "cardList" as the matching child list. The adapter is then
 * refreshed and the first group expanded. Any other code shows the server's "messageOut" text in a
 * dialog.
 */
package com.drarodor.cloud2.activity.personalcenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.drarodor.cloud2.activity.bean.VisitCard;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

class CardTypeListCallback implements HttpCallbacks.ResponseCallback {
    final ChooseVisitCardTypeActivity activity;

    CardTypeListCallback(ChooseVisitCardTypeActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(String result, int requestTag) {
        JSONObject json = JsonUtils.parse(result);
        if (requestTag == 1) {
            String code = JsonUtils.getString(json, "code");
            if ("0".equals(code)) {
                // Both lists are cleared together so that group i and child list i stay aligned by
                // index, which CardTypeChildClickListener needs when it looks up childItems by
                // group position.
                activity.groupTitles.clear();
                activity.childItems.clear();

                JSONObject dataObj = JsonUtils.getJSONObject(json, "data");
                if (dataObj != null) {
                    JSONArray cardTypeArr = JsonUtils.getJSONArray(dataObj, "hosCardList");
                    if (cardTypeArr != null && cardTypeArr.length() > 0) {
                        for (int i = 0, size = cardTypeArr.length(); i < size; i++) {
                            JSONObject cardObj = JsonUtils.getJSONObjectAt(cardTypeArr, i);
                            String hosName = JsonUtils.getString(cardObj, "hosName");
                            // The title is added before the cards are read, so a hospital with no
                            // cards still gets a group, paired with an empty child list.
                            activity.groupTitles.add(hosName);
                            JSONArray cardArr = JsonUtils.getJSONArray(cardObj, "cardList");
                            List<VisitCard> cardList = new ArrayList<VisitCard>();
                            if (cardArr != null && cardArr.length() > 0) {
                                for (int k = 0, cardCount = cardArr.length(); k < cardCount; k++) {
                                    JSONObject object = JsonUtils.getJSONObjectAt(cardArr, k);
                                    // Null entries are skipped, so a child list can be shorter
                                    // than its "cardList" array.
                                    if (object != null) {
                                        VisitCard card = new VisitCard();
                                        card.setCardType(JsonUtils.getString(object, "cardType"));
                                        card.setCardTypeName(JsonUtils.getString(object, "cardTypeName"));
                                        card.setCommonFlag(JsonUtils.getString(object, "commonFlag"));
                                        card.setHosId(JsonUtils.getString(object, "hosId"));
                                        card.setHosName(JsonUtils.getString(object, "hosName"));
                                        cardList.add(card);
                                    }
                                }
                            }
                            activity.childItems.add(cardList);
                        }
                    }
                }
                // The refresh also runs when "data" or "hosCardList" is missing, which leaves the
                // list empty after the earlier clear.
                activity.cardTypeAdapter.notifyDataSetChanged();
                // The guard avoids expanding group 0 when no hospital came back.
                if (activity.cardTypeAdapter.getGroupCount() > 0) {
                    activity.cardTypeList.expandGroup(0); //默认展开第一个group
                }
            } else {
                String msg = JsonUtils.getString(json, "messageOut");
                activity.alertMyDialog(msg);
            }
        }
        // Dismissed for every response, including other tags and error codes.
        activity.progressHelper.dismiss();
    }

}
