/*
 * Drives an expandable questionnaire list: each group is a QuestionBean, and its children are the
 * AnswerBean options at the same index in children. The question type selects one of three child
 * layouts (text box, radio button, check box). Binding restores each control from the question's
 * saved single id, its comma-separated multiple ids or its answer text. Typed text flows back
 * through AnswerTextWatcher into the QuestionBean. AnswerTouchListener records in
 * focusedGroupPosition which group's text box was touched, so focus survives row recycling.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.AnswerBean;
import com.drarodor.cloud2.activity.bean.QuestionBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

public class QuestionnaireAdapter extends BaseExpandableListAdapter {
	private List<QuestionBean> groups;
	/**
	 * Indexed like groups: children.get(i) holds the options of groups.get(i).
	 */
	private List<List<AnswerBean>> children;
	private Context context;
	/**
	 * View type indexes the list uses to recycle child rows; they must stay within
	 * 0..getChildTypeCount()-1.
	 */
	final int TYPE_TEXT = 0;
	final int TYPE_SINGLE = 1;
	final int TYPE_MULTIPLE = 2;
	//标记当前获得焦点的组位置
	int focusedGroupPosition = -1;

	public QuestionnaireAdapter(Context context, List<QuestionBean> groups, List<List<AnswerBean>> children) {
		super();
		this.groups = groups;
		this.children = children;
		this.context = context;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Maps the question type to a layout type; for "3" and "4" only the last option is a text box.
	 * Example: type "3" with four options gives TYPE_SINGLE for children 0 to 2 and TYPE_TEXT for
	 * child 3. Unknown types, and the empty type used when groups is empty, fall to 0, which is
	 * TYPE_TEXT.
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		String type = "";
		if (groups != null && groups.size() > 0) {
			type = groups.get(groupPosition).getType();
		}
		int t = 0;
		switch (type) {
			case "0":
				//填空
				t = TYPE_TEXT;
				break;
			case "1":
				//单选
				t = TYPE_SINGLE;
				break;
			case "2":
				//多选
				t = TYPE_MULTIPLE;
				break;
			case "3":
				//单选加填空,最后一个子View使用文本框类型
				t = getChildrenCount(groupPosition) > 0 && childPosition == getChildrenCount(groupPosition) - 1 ? TYPE_TEXT : TYPE_SINGLE;
				break;
			case "4":
				//多选加填空,同上
				t = getChildrenCount(groupPosition) > 0 && childPosition == getChildrenCount(groupPosition) - 1 ? TYPE_TEXT : TYPE_MULTIPLE;
				break;
			default:
					break;
		}
		return t;
	}

	@Override
	public int getChildTypeCount() {
		// The three layouts match the three TYPE_ constants.
		return 3;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The list hands back a recycled view only of the same type, so the tag casts below match
		// the holder made at inflation.
		int childType = getChildType(groupPosition, childPosition);
		ChildRadioHolder radioHolder = null;
		ChildCheckHolder checkHolder = null;
		AnswerHolder answerHolder = null;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			switch (childType) {
				case TYPE_TEXT:
					convertView = vi.inflate(R.layout.item_satisfation_questionnaires_ask_and_answer, parent, false);
					answerHolder = new AnswerHolder();
					answerHolder.answerInput = (EditText) convertView.findViewById(R.id.et_input_answer);
					answerHolder.askText = (TextView) convertView.findViewById(R.id.tv_input_ask);
					// The watcher and touch listener below are attached once per inflated view.
					// They read the position tags set at bind time, so they follow whatever group
					// the recycled view now shows.
					convertView.setTag(answerHolder);
					//添加文本编辑的监听
					answerHolder.answerInput.addTextChangedListener(new AnswerTextWatcher(answerHolder));
					//添加触摸监听
					answerHolder.answerInput.setOnTouchListener(new AnswerTouchListener(this));
					break;
				case TYPE_SINGLE:
					convertView = vi.inflate(R.layout.item_satisfation_questionnaires_single_choose, parent, false);
					radioHolder = new ChildRadioHolder();
					radioHolder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_single_choose);
					convertView.setTag(radioHolder);
					break;
				case TYPE_MULTIPLE:
					convertView = vi.inflate(R.layout.item_satisfation_questionnaires_multiple_choose, parent, false);
					checkHolder = new ChildCheckHolder();
					checkHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_multiple_choose);
					convertView.setTag(checkHolder);
					break;
				default:
						break;
			}

		}else{
			switch (childType) {
				case TYPE_TEXT:
					answerHolder = ( AnswerHolder) convertView.getTag();
					break;
				case TYPE_SINGLE:
					radioHolder = (ChildRadioHolder) convertView.getTag();
					break;
				case TYPE_MULTIPLE:
					checkHolder = (ChildCheckHolder) convertView.getTag();
					break;
				default:
					break;
			}
		}
		List<AnswerBean> answers = children.get(groupPosition);
		QuestionBean question = groups.get(groupPosition);
		if (answers.size() > 0) {
			AnswerBean answer = children.get(groupPosition).get(childPosition);
			switch (childType) {
				case TYPE_SINGLE:
					radioHolder.radioButton.setText(answer.getText());
					// Checked only when the question's single answer id equals this option's id.
					// Otherwise it is unchecked explicitly so a recycled button drops its old
					// state.
					String singleAnswer = question.getSingleAnswerId();
					if (StringUtils.isNotEmpty(singleAnswer) && singleAnswer.equals(answer.getId())) {
						radioHolder.radioButton.setChecked(true);
					} else {
						radioHolder.radioButton.setChecked(false);
					}
					break;
				case TYPE_MULTIPLE:
					checkHolder.checkBox.setText(answer.getText());
					// Ids are comma separated: for "a1,a3" the option with id a3 matches and is
					// checked. flag resets a recycled box only when no id matched.
					String multipleAnswer = question.getMultipleAnswerIds();
					boolean flag = false;
					if (StringUtils.isNotEmpty(multipleAnswer)) {
						String[] processAnswer = multipleAnswer.split(",");
						if (processAnswer.length > 0) {
							for (String as : processAnswer) {
								if (as.equals(answer.getId())) {
									checkHolder.checkBox.setChecked(true);
									flag = true;
								}
							}
						}
					}
					if (!flag) {
						checkHolder.checkBox.setChecked(false);
					}
					break;
				case TYPE_TEXT:
					// 文本框类型,用来保存外围组和子项位置
					answerHolder.answerInput.setTag(R.id.tag_questionnaires_answer_group_position, groupPosition);
					answerHolder.answerInput.setTag(R.id.tag_questionnaires_answer_child_position, childPosition);
					//如果文本框有默认值或者之前填写的值,设置显示
					String textAnswer = question.getAnswerText();
					if (StringUtils.isNotEmpty(textAnswer)) {
						answerHolder.answerInput.setText(textAnswer);
					} else {
						answerHolder.answerInput.setText("");
					}
					if (StringUtils.isNotEmpty(answer.getText())) {
						//有问题提示则显示
						answerHolder.askText.setText(answer.getText());
						answerHolder.askText.setVisibility(View.VISIBLE);
					} else {
						answerHolder.askText.setVisibility(View.GONE);
					}
					//上下滑动后,回收重用,保证focuse的一致性,clearFocus后requestFocus
					answerHolder.answerInput.clearFocus();
					// Only the box of the group last touched regains focus, with the cursor placed
					// after its text.
					if(focusedGroupPosition != -1){
						if(focusedGroupPosition == groupPosition){
							answerHolder.answerInput.requestFocus();
							answerHolder.answerInput.setSelection(answerHolder.answerInput.length());
						}
					}
					break;
				default:
						break;
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero when children is null or empty, or when the group's list is null.
		return children != null && children.size() > 0 ? (children.get(groupPosition) != null ? children.get(groupPosition).size() : 0) : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups != null && groups.size() > 0 ? groups.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		// 当listview加载下组项的时候，为每组项分配View控件
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.item_satisfation_questionnaires_father, parent, false);
			holder = new GroupHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_satisfaction_title);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_satisfaction_title);
			holder.mandatoryText = (TextView) convertView.findViewById(R.id.tv_is_mandatory);
			holder.questionText = (TextView) convertView.findViewById(R.id.tv_question);
			holder.bottomLine = convertView.findViewById(R.id.line_bottom);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		if (groups.size() > 0) {

			QuestionBean q = (QuestionBean) getGroup(groupPosition);
			// A question without a title hides the whole title container.
			if (StringUtils.isNotEmpty(q.getTitle())) {
				holder.titleText.setText(q.getTitle());
				holder.container.setVisibility(View.VISIBLE);
			} else {
				holder.container.setVisibility(View.GONE);
			}

			holder.questionText.setText(q.getQuestion());
			// Type "0" (fill-in) questions hide the bottom divider; q.getType() must be non-null
			// here.
			if (q.getType().equals("0")) {
				holder.bottomLine.setVisibility(View.GONE);
			} else {
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
			if (q.isMandatory()) {
				holder.mandatoryText.setVisibility(View.VISIBLE);
			} else {
				holder.mandatoryText.setVisibility(View.GONE);
			}
		}
		// A clickable row consumes its own taps, so the list does not expand or collapse the group
		// on tap.
		convertView.setClickable(true);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which change when the data moves, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	//文本框内容改变的监听类
	class AnswerTextWatcher implements TextWatcher {

		private AnswerHolder holder;

		public AnswerTextWatcher(AnswerHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/**
		 * Reads the positions from the box's tags at change time. Non-empty text is saved on the
		 * question together with the id of the option hosting the box; empty text clears both.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			int groupP = (int) holder.answerInput.getTag(R.id.tag_questionnaires_answer_group_position);
			int childP = (int) holder.answerInput.getTag(R.id.tag_questionnaires_answer_child_position);
			if (s != null && StringUtils.isNotEmpty(s.toString())) {
				groups.get(groupP).setAnswerText(s.toString());
				//设置答案的ID为文本框默认的答案ID
				groups.get(groupP).setAnswerId(children.get(groupP).get(childP).getId());
			} else {
				groups.get(groupP).setAnswerText("");
				groups.get(groupP).setAnswerId("");
			}
		}
	}

	//组项的控件
	static class GroupHolder {
		/**
		 * Views of a question header, looked up once and kept in the row tag.
		 */
		public TextView titleText;
		public TextView questionText;
		public View bottomLine;
		public RelativeLayout container;
		public TextView mandatoryText;
	}

	//子项为填空的控件
	static class AnswerHolder {
		//答案输入框
		public EditText answerInput;
		//问题提示
		public TextView askText;
	}

	//子项为单选的列表
	static class ChildRadioHolder {
		public RadioButton radioButton;
	}

	//子项为多选的列表
	static class ChildCheckHolder {
		public CheckBox checkBox;
	}

}
