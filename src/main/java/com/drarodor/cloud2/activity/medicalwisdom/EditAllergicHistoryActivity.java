/*
 * Opens an existing allergy record for editing: the allergen id, name, symptom and record time
 * arrive as intent extras and prefill the form. The allergen dictionary is a map from category
 * name to a map of allergen names. onCreate searches it for the category that holds the current
 * allergen, so that two linked spinners, category then item, start on the stored values. Spinner
 * listeners, date pickers and the save button are wired to helper objects that are each built with
 * this activity and can use its package-visible fields.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DictionaryUtil;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EditAllergicHistoryActivity extends BaseActivity {
    TextView recordTimeView;
    EditText descriptionEdit;
    private String symptom;
    private String anaphylactogenName;
    private String anaphylactogenCoturn;
    String anaphylactogenId;
    private String recordTime;
    private String categoryName;
    private TextView submitTextView;
    /**
     * After the search loop this holds the inner map of whichever category was visited last, which
     * is not necessarily the matched one.
     */
    private HashMap<String, String> categoryItems;
    Spinner categorySpinner, itemSpinner;
    String typeCode;
    Boolean selectionReady;
    String[] categoryNames, itemNames;
    HashMap<String, HashMap<String, String>> categoryMap;

    ArrayAdapter<String> itemAdapter;
    private ArrayAdapter<String> categoryAdapter;
    private ImageView recordTimeIcon;

    /**
     * The progress helper, HTTP client and response handler are created once per activity
     * instance, and the handler is built with this activity.
     */
    final LoadingHelper progressHelper = new LoadingHelper();
    protected HttpClient requestManager = new HttpClient();
    final HttpCallbacks.ResponseCallback resultCallback = new EditAllergicHistoryResponseHandler(this);
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_allergic_history);
        setTitle("修改过敏史");

        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("保存");
        setViewVisiableBySynchronization(submitView);

        //从上一个页面获得过敏原id，名称，症状，记录时间
        anaphylactogenId = getIntent().getStringExtra("anaphylactogenID");
        anaphylactogenCoturn = getIntent().getStringExtra("anaphylactogenCoturnEditAllergicde");
        anaphylactogenName = getIntent().getStringExtra("anaphylactogenName");
        recordTime = getIntent().getStringExtra("recordTime");
        symptom = getIntent().getStringExtra("symptom");


        descriptionEdit = (EditText) findViewById(R.id.et_add_allergic_history_description);
        recordTimeView = (TextView) findViewById(R.id.tv_add_allergic_history_recordTime);
        recordTimeIcon = (ImageView) findViewById(R.id.iv_add_allergic_history_set_RecordTime);



        // typeCode is fixed to "2" here and kept in a package-visible field.
        typeCode = "2";
        //将过敏原类型/过敏原数据放到该类中的对象中
        categoryMap = DictionaryUtil.getAllergenMap();
        categorySpinner = (Spinner) findViewById(R.id.sp_add_allergic_history_anaphylactogenName_1);
        itemSpinner = (Spinner) findViewById(R.id.sp_add_allergic_history_anaphylactogenName_2);


        recordTimeView.setText(recordTime);
        descriptionEdit.setText(symptom);

        //确定spinner展示初始值
        Iterator<Map.Entry<String, HashMap<String, String>>> iter = categoryMap.entrySet().iterator();
        categoryName = null;
        // The loop does not stop at a match, so if the allergen name appears under several
        // categories the last one visited wins, and HashMap gives no fixed visit order.
        // categoryName stays null when no category contains the name.
        while (iter.hasNext()) {
            Map.Entry<String, HashMap<String, String>> entry = iter.next();
            categoryItems = entry.getValue();
            //若该类型中有该过敏原，则将entry的key赋给categoryName
            if (categoryItems.get(anaphylactogenName) != null) {
                categoryName = entry.getKey();
            }
        }
        // Category names come from the key set, so their spinner order follows the HashMap's
        // iteration order. itemNames lists only the allergens of the found category: if that
        // category holds three allergens, the item spinner offers just those three.
        categoryNames = categoryMap.keySet().toArray(new String[0]);
        itemNames = categoryMap.get(categoryName).keySet().toArray(new String[0]);

        //初始化过敏原类型数据并设置适配器
        categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoryNames);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);


        // getPosition returns the index of the name within categoryNames, or -1 when it is absent.
        int position = categoryAdapter.getPosition(categoryName);

        //设置默认选中项
        categorySpinner.setSelection(position);

        //spinner下拉列表适配器
        itemAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, itemNames);
        itemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        itemSpinner.setAdapter(itemAdapter);

        // Same lookup for the allergen, inside the item list built from the found category.
        int itemPosition = itemAdapter.getPosition(anaphylactogenName);
        itemSpinner.setSelection(itemPosition);
        // The flag is set only after both default selections are made, and the two listeners are
        // attached only after that.
        selectionReady = true;
        categorySpinner.setOnItemSelectedListener(new AllergenCategorySelectListener(this));
        itemSpinner.setOnItemSelectedListener(new AllergenItemSelectListener(this));

        // One Calendar instance is handed to the date-set listener and to both click listeners, so
        // all three work on the same object.
        Calendar currDate = Calendar.getInstance();
        //设置录入时间
        AllergicDateSetListener allergicDateSetListener = new AllergicDateSetListener(this, currDate);
        // The time text and its icon both open the picker through the same date-set listener.
        recordTimeView.setOnClickListener(new AllergicOnsetDatePickListener(this,allergicDateSetListener,currDate));
        recordTimeIcon.setOnClickListener(new AllergicDatePickListener(this,allergicDateSetListener,currDate));

        //保存方法，点击按钮之后实现
        submitView.setOnClickListener(new AllergicHistorySaveListener(this));

    }
}
