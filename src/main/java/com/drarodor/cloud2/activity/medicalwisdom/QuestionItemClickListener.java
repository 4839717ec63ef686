/*
 * Records the option tapped in a questionnaire list, using the group position to find the question
 * and its answer list in the activity. Types "2" and "4" toggle the option in a comma-joined ID
 * list; other types keep one chosen answer. The adapter is refreshed after each change so the
 * marks redraw.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.drarodor.cloud2.activity.bean.AnswerBean;
import com.drarodor.cloud2.activity.bean.QuestionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 问卷选项点击：单选题记下所选答案，多选题切换该答案；填空项由适配器的输入框处理
 */
class QuestionItemClickListener implements ExpandableListView.OnChildClickListener {
    final VisitCenterDetailActivity activity;

    QuestionItemClickListener(VisitCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        QuestionBean question = activity.questionBeans.get(groupPosition);
        List<AnswerBean> answers = activity.answerLists.get(groupPosition);
        AnswerBean answer = answers.get(childPosition);
        String type = question.getType();
        boolean last = childPosition == answers.size() - 1;
        // "0" 填空；"3"、"4" 的最后一项也是填空
        if ("0".equals(type) || ("3".equals(type) || "4".equals(type)) && last) {
            // Returning false marks the click unhandled and leaves the question's answer
            // unchanged.
            return false;
        }
        if ("2".equals(type) || "4".equals(type)) {
            String ids = question.getAnswerChoiceIds();
            // A null or empty ID string splits to an empty list, so the first tap only adds.
            List<String> chosen = new ArrayList<>(Arrays.asList(TextUtils.split(ids == null ? "" : ids, ",")));
            // remove returns false when the ID was absent, so it is added; a second tap on the
            // same option removes it.
            if (!chosen.remove(answer.getId())) {
                chosen.add(answer.getId());
            }
            // 按选项顺序重排，答案 ID 与值一一对应
            List<String> pickedIds = new ArrayList<>();
            List<String> pickedValues = new ArrayList<>();
            // Example: stored "a,c" and a tap on b give chosen [a, c, b]; walking the options a,
            // b, c rebuilds "a,b,c", with values in the same order.
            for (AnswerBean a : answers) {
                if (chosen.contains(a.getId())) {
                    pickedIds.add(a.getId());
                    pickedValues.add(a.getValue());
                }
            }
            question.setAnswerChoiceIds(TextUtils.join(",", pickedIds));
            question.setAnswerChoiceValues(TextUtils.join(",", pickedValues));
        } else {
            question.setAnswerChoiceId(answer.getId());
            question.setAnswerChoiceValue(answer.getValue());
        }
        activity.questionnaireAdapter.notifyDataSetChanged();
        return true;
    }
}
