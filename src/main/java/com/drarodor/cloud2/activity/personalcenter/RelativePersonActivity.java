/*
 * Sets the related-patient layout and title, looks up the list view, and keeps the
 * RelativeSizeSpan list returned by ListUtils.getRelativeSizeSpans. CardViewHolder groups the six
 * text views of one card row, and CardAdapter inflates relative_person_card_item.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.ListUtils;

import java.util.List;

public class RelativePersonActivity extends BaseActivity {


    private ListView listView;

    /**
     * This list is filled once in onCreate from ListUtils; this class only stores it.
     */
    private List<RelativeSizeSpan> spanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relative_person);
        setTitle("相关就诊人");
        listView=(ListView)findViewById(R.id.list_relative_person);
        new ListUtils();
        spanList=ListUtils.getRelativeSizeSpans();
    }

    class CardViewHolder {
        TextView nameText;
        TextView idCardText;
        TextView phoneText;
        TextView addressText;
        TextView relationText;
        TextView statusText;
    }
    class CardAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * The inflater is taken from the given context's system service once, in the constructor,
         * rather than for each row.
         */
        public CardAdapter(Context context) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                inflater.inflate(R.layout.relative_person_card_item,null);
            }
            return null;
        }
    }

}
