/*
 * Opens EditUserNameActivity from the user verify screen, passing the title text as the
 * "UserEditTip" extra.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

class EditUserNameClickListener implements View.OnClickListener {
    final UserVerifyActivity activity ;
    // 编辑姓名
    EditUserNameClickListener(UserVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EditUserNameActivity.class);
        intent.putExtra("UserEditTip", "编辑姓名");
        // Request code 1 is what UserVerifyActivity must match in onActivityResult for this
        // launch.
        activity.startActivityForResult(intent, 1);
    }
}
