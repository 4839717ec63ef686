/*
 * Click listener that closes the distance dialog owned by the given NearbyMapFragment.
 */
package com.drarodor.cloud2.hospital;

import android.view.View;

class DismissClickListener
  implements View.OnClickListener
{
  final NearbyMapFragment fragment;

  DismissClickListener(NearbyMapFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.distanceDialog.dismiss();
  }
}
