/*
 * Applies the distance chosen in the dialog's picker to NearbyMapFragment, refreshes nearby places
 * and closes the dialog.
 */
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
    // The picker index is used for both DISTANCE_LABELS and DISTANCE_VALUES, so the two arrays
    // must line up entry for entry. The radius is set before showNearbyPlaces runs so the search
    // uses the new value.
    this.fragment.distanceText.setText(NearbyMapFragment.DISTANCE_LABELS[this.fragment.distancePicker.getValue()]);
    this.fragment.searchRadius = NearbyMapFragment.DISTANCE_VALUES[this.fragment.distancePicker.getValue()];
    this.fragment.showNearbyPlaces();
    this.fragment.distanceDialog.dismiss();
  }
}
