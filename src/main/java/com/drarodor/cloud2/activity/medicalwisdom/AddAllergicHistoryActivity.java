/*
 * Builds the form for adding one allergy record: a two-level allergen picker, a free-text
 * description and a record date that starts as today. The outer spinner lists the keys of the
 * allergen dictionary map, and the inner spinner starts with the keys of the nested map for the
 * first category. The date label and its icon share one Calendar and one date-set listener, so
 * either tap edits the same date. The save button, the spinner listeners and the reply callback
 * are separate objects built with this activity, and the package-visible fields are the state they
 * can reach.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class AddAllergicHistoryActivity extends BaseActivity {

    private static final int REQUEST_SAVE = 1;
    EditText descriptionEdit;
    /**
     * Maps each allergen category to a nested map; only the nested map's keys are used here, to
     * fill the name spinner.
     */
    HashMap<String, HashMap<String, String>> categoryMap;
    Spinner categorySpinner;
    Spinner nameSpinner;
    TextView recordTimeView;
    String recordSource;
    /**
     * Backing arrays of the two adapters, in the map's key iteration order, so the spinner order
     * depends on the HashMap and not on sorting.
     */
    String[] categories, names;
    private ArrayAdapter<String> categoryAdapter;
    ArrayAdapter<String> nameAdapter;
    final LoadingHelper loadingHelper = new LoadingHelper();
    private TextView submitTextView;
    protected HttpClient networkRequester = new HttpClient();
    final HttpCallbacks.ResponseCallback responseListener = new AddAllergicHistoryCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_allergic_history);
        setTitle("添加过敏史");
        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("保存");
        setViewVisiableBySynchronization(submitView);
        descriptionEdit = (EditText) this.findViewById(R.id.et_add_allergic_history_description);
        recordTimeView = (TextView) this.findViewById(R.id.tv_add_allergic_history_recordTime);
        ImageView recordTimeImageView = (ImageView) this.findViewById(R.id.iv_add_allergic_history_set_RecordTime);
        // A fixed source code for records entered on this screen; the chronic-disease screen uses
        // the same code, while the past-history screen uses a text value.
        recordSource = "2";
        categoryMap = DictionaryUtil.getAnaphylactogenMap();
        categorySpinner = (Spinner) this.findViewById(R.id.sp_add_allergic_history_anaphylactogenName_1);
        nameSpinner = (Spinner) this.findViewById(R.id.sp_add_allergic_history_anaphylactogenName_2);
        // Requires the dictionary to hold at least one category, because categories[0] on the next
        // line throws on an empty array.
        categories = categoryMap.keySet().toArray(new String[]{});
        // Seeding the names from the first category matches the category spinner's default
        // selection at position 0.
        names = categoryMap.get(categories[0]).keySet().toArray(new String[]{});
        categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
        nameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nameSpinner.setAdapter(nameAdapter);
        categorySpinner.setOnItemSelectedListener(new SubCategorySelectListener(this));
        nameSpinner.setOnItemSelectedListener(new AllergicHistorySpinnerListener(this));
        // c is the picker's working date, shared by the date-set listener and both click
        // listeners; g below only produces the initial label.
        Calendar c = Calendar.getInstance();
        final AllergicDatePickerListener dateSetListener = new AllergicDatePickerListener(this, c);
        Calendar g = Calendar.getInstance();
        // Formats as a four-digit year, two-digit month and two-digit day joined by slashes.
        SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd");
        String d = date.format(g.getTime());
        recordTimeView.setText(d);
        // The label and the icon get separate listener instances, but both wrap the same
        // dateSetListener and Calendar.
        recordTimeView.setOnClickListener(new AddAllergicDatePickListener(this, dateSetListener, c));
        recordTimeImageView.setOnClickListener(new AddAllergicDatePickListener(this, dateSetListener, c));
        submitView.setOnClickListener(new AllergicHistorySubmitClickListener(this));
    }
}
