/*
 * Receives clicks on the hospital map's popup overlay and only writes a verbose log entry.
 */
package com.drarodor.cloud2.hospital;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

class PopupClickHandler
  implements PopupClickListener
{
  final HospitalMapFragment fragment;

  PopupClickHandler(HospitalMapFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClickedPopup(int index)
  {
    Log.v("click", "clickapoapo");
  }
}
