/*
 * Shows a short toast with the function name that a homepage grid row carries under the
 * R.id.tag_main_function_name view tag; HomepageGridRenderer attaches this listener to each row.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.Toast;

import com.drarodor.cloud2.R;

class FunctionTagClickListener implements View.OnClickListener {

    final HomepageGridRenderer runnable;

    FunctionTagClickListener(HomepageGridRenderer runnable) {
        this.runnable = runnable;
    }

    public void onClick(View v) {
        String name = (String) v.getTag(R.id.tag_main_function_name);
        Toast.makeText(runnable.grid, name, Toast.LENGTH_SHORT).show();
    }

};
