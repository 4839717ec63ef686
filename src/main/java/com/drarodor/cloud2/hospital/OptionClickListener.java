package com.drarodor.cloud2.hospital;

import android.view.View;

class OptionClickListener
  implements View.OnClickListener
{
  final NearbyMapFragment fragment;

  OptionClickListener(NearbyMapFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.optionText.setText(NearbyMapFragment.optionLabels[this.fragment.optionPicker.getValue()]);
    this.fragment.selectedOption = NearbyMapFragment.optionValues[this.fragment.optionPicker.getValue()];
    this.fragment.applySelection();
    this.fragment.optionDialog.dismiss();
  }
}
