/*
 * Holds the icon and label views of one list row.
 */
package com.drarodor.cloud2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LabelHolder {
    ImageView icon;
    TextView label;
}
