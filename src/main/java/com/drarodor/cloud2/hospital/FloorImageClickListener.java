/*
 * Opens the fragment's overall floor image in ImageDetailActivity when the image view is tapped,
 * passing along the URL that bindFloors stored.
 */
package com.drarodor.cloud2.hospital;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.medicalwisdom.ImageDetailActivity;

class FloorImageClickListener implements View.OnClickListener {

            final HospitalFloorsFragment fragment;

            FloorImageClickListener(HospitalFloorsFragment fragment){
                this.fragment = fragment;
            }

            @Override
            public void onClick(View v) {
                Intent i = new Intent(fragment.getActivity(), ImageDetailActivity.class);
                // imageUrl stays null until a floor entry numbered "0" has been bound, and in that
                // case the extra carries null.
                i.putExtra("saveImageUrl", fragment.imageUrl);
                fragment.startActivity(i);

                // Called right after startActivity so that this launch uses no enter animation and
                // alpha_scale_in as the exit animation instead of the default transition.
                fragment.getActivity().overridePendingTransition(0, R.anim.alpha_scale_in);
            }
        }
