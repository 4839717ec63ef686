/*
 * Touch listener for a questionnaire answer box. When the finger lifts, it stores the box's group
 * position in the adapter's focusedGroupPosition, which getChildView reads to restore focus.
 */
package com.drarodor.cloud2.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.drarodor.cloud2.R;

class AnswerTouchListener implements View.OnTouchListener {
	final QuestionnaireAdapter adapter;

	AnswerTouchListener(QuestionnaireAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int position = (int) v.getTag(R.id.tag_questionnaires_answer_group_position);
		if ( event.getAction() == MotionEvent.ACTION_UP) {
			adapter.focusedGroupPosition = position;
		}
		//否定ListView对EditText的触摸
		v.getParent().requestDisallowInterceptTouchEvent(true);
		// Returning false leaves the touch itself to the EditText.
		return false;
	}

}
