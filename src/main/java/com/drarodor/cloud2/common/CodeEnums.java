/*
 * Maps string and int codes, and their Chinese display labels, to enum constants and back. Each
 * enum that has a label keeps a final code and label, set once by its private constructor. Its
 * fromCode and fromLabel methods run a chain of exact equals tests in the order written and return
 * the first matching constant, or Java null when nothing matches. Because each String test calls
 * equals on the argument, passing null to a String lookup throws NullPointerException instead of
 * returning null. The closing single-code enums carry only a code and have no lookup methods. No
 * state is shared between the enums.
 */
package com.drarodor.cloud2.common;

/**
 * Declares no fields or methods of its own and only groups the nested enums, so constants are
 * reached as CodeEnums.YesNoFlag.YES and so on.
 */
public class CodeEnums {
	
	
	/**
	 * 是 否
	 */
	public enum YesNoFlag {
		/**
		 * YES carries "0" and NO carries "1". Since the code is a String, compare it through
		 * getCode(), not through name() or ordinal(). YesNoFlag.valueOf("0") throws
		 * IllegalArgumentException, because valueOf matches constant names such as "YES", not
		 * codes.
		 */
		YES("0", "是"), NO("1", "否"),
		;

		/**
		 * fromCode matches against code and getCode returns it; fromLabel matches against label
		 * and getLabel returns it. Both fields are fixed by the constructor and never change.
		 */
		private final String code;
		private final String label;

		private YesNoFlag(String code, String label) {
			this.code = code;
			this.label = label;
		}

		/**
		 * Trace: fromCode("1") fails the "0" test, passes the "1" test and returns NO.
		 * fromCode("2") or fromCode("") falls through to null, and fromCode(null) throws because
		 * equals is called on the argument. Matching is exact, with no trimming, so " 0" also
		 * returns null.
		 */
		public static YesNoFlag fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NO : 
					null;
		}

		/**
		 * The label must equal the Chinese text exactly. An unknown label returns null rather than
		 * throwing, so callers must null-check the result before using it.
		 */
		public static YesNoFlag fromLabel(String label) {
			return 	label.equals("是") ? YES : 
					label.equals("否") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是否已认证
	 * 
	 */
	public enum VerifyStatus {
		/**
		 * VERIFIED takes "0" and UN_VERIFIED takes "1", following the same lookup rules as
		 * YesNoFlag.
		 */
		VERIFIED("0", "已认证"), UN_VERIFIED("1", "未认证"), ;

		private final String code;
		private final String label;

		private VerifyStatus(String code, String label) {
			this.code = code;
			this.label = label;
		}

		/**
		 * fromCode("0") gives VERIFIED, fromCode("1") gives UN_VERIFIED, and any other non-null
		 * string gives null.
		 */
		public static VerifyStatus fromCode(String code) {
			return 	code.equals("0") ? VERIFIED : 
					code.equals("1") ? UN_VERIFIED : 
					null;
		}

		public static VerifyStatus fromLabel(String label) {
			return 	label.equals("已认证") ? VERIFIED : 
					label.equals("未认证") ? UN_VERIFIED : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 显示或隐藏
	 * 
	 */
	public enum ShowHideFlag {
		/**
		 * ShowHideMode, ShowHideState, ShowHideOption, ShowHideSetting, ShowHideStatus and
		 * ShowHideSwitch use these same codes and labels, but each is a distinct type.
		 * ShowHideFlag.SHOW never equals ShowHideMode.SHOW, so converting between them goes
		 * through getCode() and the target type's fromCode.
		 */
		SHOW("0", "显示"), HIDE("1", "隐藏"), ;

		private final String code;
		private final String label;

		private ShowHideFlag(String code, String label) {
			this.code = code;
			this.label = label;
		}

		public static ShowHideFlag fromCode(String code) {
			return 	code.equals("0") ? SHOW : 
					code.equals("1") ? HIDE : 
					null;
		}

		public static ShowHideFlag fromLabel(String label) {
			return 	label.equals("显示") ? SHOW : 
					label.equals("隐藏") ? HIDE : 
					null;
		}

		public String getLabel() {
			return label;
		}

		public String getCode() {
			return code;
		}

	}
	
	
	/**
	 * 是/否 0：是 1：否
	 */
	public enum YesNoChoice {
		/**
		 * Has the same mapping as YesNoFlag but is a separate type. To convert, use
		 * YesNoFlag.fromCode(choice.getCode()), which turns YES into YesNoFlag.YES.
		 */
		YES("0", "是"), NO("1", "否"),
		;

		private final String code;
		private final String label;

		private YesNoChoice(String code, String label) {
			this.code = code;
			this.label = label;
		}

		public static YesNoChoice fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NO : 
					null;
		}

		public static YesNoChoice fromLabel(String label) {
			return 	label.equals("是") ? YES : 
					label.equals("否") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}

	
	/**
	 * 显示/隐藏
	 */
	public enum ShowHideMode {
		SHOW("0", "显示"), HIDE("1", "隐藏"), 
		;

		private final String code;
		private final String label;

		private ShowHideMode(String code, String label) {
			this.code = code;
			this.label = label;
		}

		public static ShowHideMode fromCode(String code) {
			return 	code.equals("0") ? SHOW : 
					code.equals("1") ? HIDE : 
					null;
		}

		public static ShowHideMode fromLabel(String label) {
			return 	label.equals("显示") ? SHOW : 
					label.equals("隐藏") ? HIDE : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是否需要 0：需要 1：不需要
	 */
	public enum NeedFlag {
		/**
		 * fromLabel compares whole strings, so "不需要" matches only NO and is never taken for the
		 * shorter "需要" that YES carries.
		 */
		YES("0", "需要"), NO("1", "不需要");

		private final String code;
		private final String label;

		private NeedFlag(String code, String label) {
			this.code = code;
			this.label = label;
		}

		public static NeedFlag fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NO : 
					null;
		}

		public static NeedFlag fromLabel(String label) {
			return 	label.equals("需要") ? YES : 
					label.equals("不需要") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 挂号类型 
     * 1.预约挂号
     * 2.当日挂号
     * 3.实时挂号
     * 4.预约
	 */
	public enum RegistrationType {
		/**
		 * Codes start at "1", so fromCode("0") returns null. APPOINMENT's label "预约" is a prefix
		 * of APPOINMENT_REGISTRATION's "预约挂号". Because fromLabel uses whole-string equals, the
		 * test order does not matter: "预约" gives APPOINMENT and "预约挂号" gives
		 * APPOINMENT_REGISTRATION.
		 */
		APPOINMENT_REGISTRATION("1", "预约挂号"), 
		DAY_REGISTRATION("2", "当日挂号"), 
		REALTIME_REGISTRATION("3", "实时挂号"), 
		APPOINMENT("4", "预约")
		, ;

		private final String code;
		private final String label;

		private RegistrationType(String code, String label) {
			this.code = code;
			this.label = label;
		}

		/**
		 * In this enum ordinal() is one less than the numeric code (APPOINMENT has ordinal 3 and
		 * code "4"). Several other enums here break that pattern, so do not derive codes from
		 * ordinals.
		 */
		public static RegistrationType fromCode(String code) {
			return 	code.equals("1") ? APPOINMENT_REGISTRATION : 
					code.equals("2") ? DAY_REGISTRATION : 
					code.equals("3") ? REALTIME_REGISTRATION : 
					code.equals("4") ? APPOINMENT : 
					null;
		}

		public static RegistrationType fromLabel(String label) {
			return 	label.equals("预约挂号") ? APPOINMENT_REGISTRATION : 
					label.equals("当日挂号") ? DAY_REGISTRATION : 
					label.equals("实时挂号") ? REALTIME_REGISTRATION : 
					label.equals("预约") ? APPOINMENT : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 显示/隐藏
	 */
	public enum ShowHideState {
		SHOW("0", "显示"), HIDE("1", "隐藏"), 
		;
	
		private final String code;
		private final String label;
	
		private ShowHideState(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static ShowHideState fromCode(String code) {
			return 	code.equals("0") ? SHOW : 
					code.equals("1") ? HIDE : 
					null;
		}
	
		public static ShowHideState fromLabel(String label) {
			return 	label.equals("显示") ? SHOW : 
					label.equals("隐藏") ? HIDE : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 0/1
	 *
	 */
	public enum YesNoResponse {
		/**
		 * Follows the same 0 = yes, 1 = no mapping and null rules as YesNoFlag; only the layout of
		 * the ternary chain differs.
		 */
		YES("0", "是"), NO("1", "否");
		
		private final String code;
		private final String label;
		
		private YesNoResponse(String code, String label) {
			this.code = code;
			this.label = label;
		}
		
		public static YesNoResponse fromCode(String code) {
			return code.equals("0") ? YES 
					: code.equals("1") ? NO
					: null;
		}
		
		public static YesNoResponse fromLabel(String label) {
			return label.equals("是") ? YES 
					: label.equals("否") ? NO
					: null;
		}
		
		public String getLabel() {
			return label;
		}
		
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 院区
	 * 
	 */
	public enum HospitalBranch {
		/**
		 * Codes start at "1", so fromCode("0") and fromCode("3") both return null.
		 */
		XY("1", "湘雅"), TY("2", "天一"), 
		;
	
		private final String code;
		private final String label;
	
		private HospitalBranch(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static HospitalBranch fromCode(String code) {
			return 	code.equals("1") ? XY : 
					code.equals("2") ? TY : 
					null;
		}
	
		public static HospitalBranch fromLabel(String label) {
			return 	label.equals("湘雅") ? XY : 
					label.equals("天一") ? TY : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 显示/隐藏	0-----显示；1-----隐藏
	 * 
	 */
	public enum ShowHideOption {
		SHOW("0", "显示"), HIDE("1", "隐藏"), 
		;
	
		private final String code;
		private final String label;
	
		private ShowHideOption(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static ShowHideOption fromCode(String code) {
			return 	code.equals("0") ? SHOW : 
					code.equals("1") ? HIDE : 
					null;
		}
	
		public static ShowHideOption fromLabel(String label) {
			return 	label.equals("显示") ? SHOW : 
					label.equals("隐藏") ? HIDE : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	/**
	 * 费用单类型，编码与名称相同
	 * 日费用单
     * 总计清单
     * 催款单
     * 
	 */
	public enum BillType {
		/**
		 * Code and label are the same string, so fromCode(s) and fromLabel(s) always return the
		 * same constant for the same s. BillCategory covers the same three labels with numeric
		 * codes, so BillCategory.fromLabel(billType.getLabel()) converts between the two.
		 */
		DAILY_EXPENSE_BILL("日费用单", "日费用单"), 
		TOTAL_EXPENSE_BILL("总计清单", "总计清单"), 
		REMINDER_BILL("催款单", "催款单"), 
		;
	
		private final String code;
		private final String label;
	
		private BillType(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		/**
		 * fromCode("催款单") fails two tests and returns REMINDER_BILL. Any text outside the three
		 * bill names returns null.
		 */
		public static BillType fromCode(String code) {
			return 	code.equals("日费用单") ? DAILY_EXPENSE_BILL : 
					code.equals("总计清单") ? TOTAL_EXPENSE_BILL : 
					code.equals("催款单") ? REMINDER_BILL : 
					null;
		}
	
		public static BillType fromLabel(String label) {
			return 	label.equals("日费用单") ? DAILY_EXPENSE_BILL : 
					label.equals("总计清单") ? TOTAL_EXPENSE_BILL : 
					label.equals("催款单") ? REMINDER_BILL : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是/否标识	0-----是；1-----否
	 * 
	 */
	public enum YesNoIndicator {
		YES("0", "是"), NO("1", "否"), 
		;
	
		private final String code;
		private final String label;
	
		private YesNoIndicator(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static YesNoIndicator fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NO : 
					null;
		}
	
		public static YesNoIndicator fromLabel(String label) {
			return 	label.equals("是") ? YES : 
					label.equals("否") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 业务类型（整数编码）
	 * 0.挂号
	 * 1.诊间结算
	 * 2.体检套餐
	 */
	public enum PaymentBusinessType {
		/**
		 * Unlike the String-coded enums, the codes here are ints from 0 to 2, and each ordinal
		 * equals its code.
		 */
		REGISTER(0, "挂号"), 
		EXAM_SETTLEMENT(1, "诊间结算"), 
		PHYSICALORDER(2, "体检套餐"), 
		;
	
		/**
		 * The field is a primitive int, so callers compare getCode() with == rather than equals.
		 */
		private final int code;
		private final String label;
	
		private PaymentBusinessType(int code, String label) {
			this.code = code;
			this.label = label;
		}
	
		/**
		 * The parameter is a primitive, so a null String check does not apply here. Passing a null
		 * Integer fails during unboxing, before the method runs. Any other int, for example 3 or
		 * -1, returns null.
		 */
		public static PaymentBusinessType fromCode(int code) {
			return 	code == 0 ? REGISTER : 
					code == 1 ? EXAM_SETTLEMENT : 
					code == 2 ? PHYSICALORDER : 
					null;
		}
	
		public static PaymentBusinessType fromLabel(String label) {
			return 	label.equals("挂号") ? REGISTER : 
					label.equals("诊间结算") ? EXAM_SETTLEMENT : 
					label.equals("体检套餐") ? PHYSICALORDER : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public int getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 星期，编码 1 为星期天，2~7 为星期一至星期六
	 */
	public enum WeekDay {
		/**
		 * Constants are declared from Monday, so ordinals run Mon = 0 to Sun = 6, while codes run
		 * Sun = "1", Mon = "2" up to Sat = "7". For example, Sat has ordinal 5 but code "7".
		 * values() iterates Monday first. The codes follow java.util.Calendar's DAY_OF_WEEK
		 * numbering, where SUNDAY is 1. They do not match java.time.DayOfWeek.getValue(), where
		 * Monday is 1 and Sunday is 7.
		 */
		Mon("2", "星期一"), 
		Tues("3", "星期二"), 
		Wed("4", "星期三"), 
		Thur("5", "星期四"), 
		Fri("6", "星期五"), 
		Sat("7", "星期六"), 
		Sun("1", "星期天"), 
		;
	
		private final String code;
		private final String label;
	
		private WeekDay(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		/**
		 * fromCode("1") reaches the last test and returns Sun. "0", "8" and "01" all return null.
		 */
		public static WeekDay fromCode(String code) {
			return 	code.equals("2") ? Mon : 
					code.equals("3") ? Tues : 
					code.equals("4") ? Wed : 
					code.equals("5") ? Thur : 
					code.equals("6") ? Fri : 
					code.equals("7") ? Sat : 
					code.equals("1") ? Sun : 
					null;
		}
	
		public static WeekDay fromLabel(String label) {
			return 	label.equals("星期一") ? Mon : 
					label.equals("星期二") ? Tues : 
					label.equals("星期三") ? Wed : 
					label.equals("星期四") ? Thur : 
					label.equals("星期五") ? Fri : 
					label.equals("星期六") ? Sat : 
					label.equals("星期天") ? Sun : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 卡号类型
	 */
	public enum CardType {
		/**
		 * Codes "1" to "12" are compared as whole strings, so "10" is never confused with "1", and
		 * "01" or " 1" return null. NULL is a real constant with code "8" and an empty label. It
		 * is distinct from the Java null that the lookups return for unknown input.
		 */
		HOS_CARD("1", "就诊卡号"), 
		HEALTH_CARD("2", "健康卡号"), 
		CASE_ID("3", "病历ID号"), 
		OUTPATIENT_CARD("4", "门诊卡号"), 
		GUIDE_NUM("5", "引导单号"), 
		MEDICARE_CARD("6", "医保卡号"), 
		BANK_CARD("7", "银行卡号"), 
		NULL("8", ""), 
		CONTRACT_CARD("9", "合同号"), 
		NO_CARD("10", "无卡"), 
		HOS_NUM("11", "住院号"), 
		MEDICAL_RECORD_NUM("12", "病历号"), 
		;
	
		private final String code;
		private final String label;
	
		private CardType(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		/**
		 * fromCode("8") returns the NULL constant, while fromCode("13") returns Java null. A
		 * caller that treats both as "no card type" must check for CardType.NULL and for null.
		 */
		public static CardType fromCode(String code) {
			return 	code.equals("1") ? HOS_CARD : 
					code.equals("2") ? HEALTH_CARD : 
					code.equals("3") ? CASE_ID : 
					code.equals("4") ? OUTPATIENT_CARD : 
					code.equals("5") ? GUIDE_NUM : 
					code.equals("6") ? MEDICARE_CARD : 
					code.equals("7") ? BANK_CARD : 
					code.equals("8") ? NULL : 
					code.equals("9") ? CONTRACT_CARD : 
					code.equals("10") ? NO_CARD : 
					code.equals("11") ? HOS_NUM : 
					code.equals("12") ? MEDICAL_RECORD_NUM : 
					null;
		}
	
		/**
		 * An empty label matches NULL, so fromLabel("") does not count as unknown input. Only
		 * labels outside the twelve listed return null.
		 */
		public static CardType fromLabel(String label) {
			return 	label.equals("就诊卡号") ? HOS_CARD : 
					label.equals("健康卡号") ? HEALTH_CARD : 
					label.equals("病历ID号") ? CASE_ID : 
					label.equals("门诊卡号") ? OUTPATIENT_CARD : 
					label.equals("引导单号") ? GUIDE_NUM : 
					label.equals("医保卡号") ? MEDICARE_CARD : 
					label.equals("银行卡号") ? BANK_CARD : 
					label.equals("") ? NULL : 
					label.equals("合同号") ? CONTRACT_CARD : 
					label.equals("无卡") ? NO_CARD : 
					label.equals("住院号") ? HOS_NUM : 
					label.equals("病历号") ? MEDICAL_RECORD_NUM : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 费用单类型（数字编码）
	 * 1.日费用单
	 * 2.催款单
	 * 3.总计清单
	 */
	public enum BillCategory {
		/**
		 * The declaration order is daily, total, reminder, but the codes are "1", "3", "2".
		 * TOTAL_BILL has ordinal 1 and code "3", and REMINDER_BILL has ordinal 2 and code "2".
		 * Sorting by compareTo or ordinal therefore does not sort by code.
		 */
		DAILY_EXPENSE_BILL("1", "日费用单"), 
		TOTAL_BILL("3", "总计清单"), 
		REMINDER_BILL("2", "催款单"), 
		;
	
		private final String code;
		private final String label;
	
		private BillCategory(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		/**
		 * The tests follow the declaration order, so fromCode("2") fails the "1" and "3" tests and
		 * then returns REMINDER_BILL.
		 */
		public static BillCategory fromCode(String code) {
			return 	code.equals("1") ? DAILY_EXPENSE_BILL : 
					code.equals("3") ? TOTAL_BILL : 
					code.equals("2") ? REMINDER_BILL : 
					null;
		}
	
		public static BillCategory fromLabel(String label) {
			return 	label.equals("日费用单") ? DAILY_EXPENSE_BILL : 
					label.equals("总计清单") ? TOTAL_BILL : 
					label.equals("催款单") ? REMINDER_BILL : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 付费状态
	 */
	public enum PayStatus {
		/**
		 * Four states: only "0" carries the label 已付费. A check such as code.equals("0") selects
		 * exactly that state. A test like !code.equals("1") would also admit FAIL "2" and
		 * SAVED_UN_PAY "3".
		 */
		YES("0", "已付费"), 
		NOT("1", "未付费"), 
		FAIL("2", "失败"), 
		SAVED_UN_PAY("3", "保存未付费"), 
		;
	
		private final String code;
		private final String label;
	
		private PayStatus(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		/**
		 * Trace: fromCode("3") fails three tests and returns SAVED_UN_PAY. fromCode("4") returns
		 * null.
		 */
		public static PayStatus fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NOT : 
					code.equals("2") ? FAIL : 
					code.equals("3") ? SAVED_UN_PAY : 
					null;
		}
	
		public static PayStatus fromLabel(String label) {
			return 	label.equals("已付费") ? YES : 
					label.equals("未付费") ? NOT : 
					label.equals("失败") ? FAIL : 
					label.equals("保存未付费") ? SAVED_UN_PAY : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是否更新 0：更新 1：不更新
	 */
	public enum UpdateFlag {
		/**
		 * UPDATE takes "0" and NOT takes "1", with lookups following the same exact-match and null
		 * rules as the other two-value enums.
		 */
		UPDATE("0", "更新"), NOT("1", "不更新"), 
		;
	
		private final String code;
		private final String label;
	
		private UpdateFlag(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static UpdateFlag fromCode(String code) {
			return 	code.equals("0") ? UPDATE : 
					code.equals("1") ? NOT : 
					null;
		}
	
		public static UpdateFlag fromLabel(String label) {
			return 	label.equals("更新") ? UPDATE : 
					label.equals("不更新") ? NOT : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 显示/隐藏
	 */
	public enum ShowHideSetting {
		SHOW("0", "显示"), HIDE("1", "隐藏"), 
		;
	
		private final String code;
		private final String label;
	
		private ShowHideSetting(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static ShowHideSetting fromCode(String code) {
			return 	code.equals("0") ? SHOW : 
					code.equals("1") ? HIDE : 
					null;
		}
	
		public static ShowHideSetting fromLabel(String label) {
			return 	label.equals("显示") ? SHOW : 
					label.equals("隐藏") ? HIDE : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是/否 1：是 2：否
	 */
	public enum YesNoOption {
		/**
		 * Uses "1" for yes and "2" for no, unlike the 0/1 enums. The same "1" gives YES here but
		 * NO in YesNoFlag, and fromCode("0") returns null. Convert by label instead:
		 * YesNoOption.fromLabel(YesNoFlag.NO.getLabel()) gives NO.
		 */
		YES("1", "是"), NO("2", "否"), 
		;
	
		private final String code;
		private final String label;
	
		private YesNoOption(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static YesNoOption fromCode(String code) {
			return 	code.equals("1") ? YES : 
					code.equals("2") ? NO : 
					null;
		}
	
		public static YesNoOption fromLabel(String label) {
			return 	label.equals("是") ? YES : 
					label.equals("否") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 显示/隐藏
	 */
	public enum ShowHideStatus {
		SHOW("0", "显示"), HIDE("1", "隐藏"), 
		;
	
		private final String code;
		private final String label;
	
		private ShowHideStatus(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static ShowHideStatus fromCode(String code) {
			return 	code.equals("0") ? SHOW : 
					code.equals("1") ? HIDE : 
					null;
		}
	
		public static ShowHideStatus fromLabel(String label) {
			return 	label.equals("显示") ? SHOW : 
					label.equals("隐藏") ? HIDE : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 号别 1：普通 2：专家 空：普通和专家
	 */
	public enum ClinicType {
		/**
		 * BOTH has an empty code, so fromCode("") returns BOTH rather than null, while
		 * fromCode(null) still throws. A caller holding a null code must turn it into "" before
		 * the lookup to reach BOTH.
		 */
		COMMON("1", "普通"), 
		EXPERT("2", "专家"), 
		BOTH("", "普通和专家"), 
		;
	
		private final String code;
		private final String label;
	
		private ClinicType(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		/**
		 * The tests run "1", "2", then "". A blank such as " " matches none of them and returns
		 * null.
		 */
		public static ClinicType fromCode(String code) {
			return 	code.equals("1") ? COMMON : 
					code.equals("2") ? EXPERT : 
					code.equals("") ? BOTH : 
					null;
		}
	
		public static ClinicType fromLabel(String label) {
			return 	label.equals("普通") ? COMMON : 
					label.equals("专家") ? EXPERT : 
					label.equals("普通和专家") ? BOTH : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 显示/隐藏
	 */
	public enum ShowHideSwitch {
		SHOW("0", "显示"), HIDE("1", "隐藏"), 
		;
	
		private final String code;
		private final String label;
	
		private ShowHideSwitch(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static ShowHideSwitch fromCode(String code) {
			return 	code.equals("0") ? SHOW : 
					code.equals("1") ? HIDE : 
					null;
		}
	
		public static ShowHideSwitch fromLabel(String label) {
			return 	label.equals("显示") ? SHOW : 
					label.equals("隐藏") ? HIDE : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是/否 0：是 1：否
	 */
	public enum YesNoMark {
		YES("0", "是"), NO("1", "否"), 
		;
	
		private final String code;
		private final String label;
	
		private YesNoMark(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static YesNoMark fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NO : 
					null;
		}
	
		public static YesNoMark fromLabel(String label) {
			return 	label.equals("是") ? YES : 
					label.equals("否") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是/否 0：是 1：否
	 */
	public enum YesNoSelect {
		YES("0", "是"), NO("1", "否"), 
		;
	
		private final String code;
		private final String label;
	
		private YesNoSelect(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static YesNoSelect fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NO : 
					null;
		}
	
		public static YesNoSelect fromLabel(String label) {
			return 	label.equals("是") ? YES : 
					label.equals("否") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是/否 0：是 1：否
	 */
	public enum YesNoState {
		YES("0", "是"), NO("1", "否"), 
		;
	
		private final String code;
		private final String label;
	
		private YesNoState(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static YesNoState fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NO : 
					null;
		}
	
		public static YesNoState fromLabel(String label) {
			return 	label.equals("是") ? YES : 
					label.equals("否") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是/否 0：是 1：否
	 */
	public enum YesNoValue {
		YES("0", "是"), NO("1", "否"), 
		;
	
		private final String code;
		private final String label;
	
		private YesNoValue(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static YesNoValue fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NO : 
					null;
		}
	
		public static YesNoValue fromLabel(String label) {
			return 	label.equals("是") ? YES : 
					label.equals("否") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是/否 0：是 1：否
	 */
	public enum YesNoType {
		YES("0", "是"), NO("1", "否"), 
		;
	
		private final String code;
		private final String label;
	
		private YesNoType(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static YesNoType fromCode(String code) {
			return 	code.equals("0") ? YES : 
					code.equals("1") ? NO : 
					null;
		}
	
		public static YesNoType fromLabel(String label) {
			return 	label.equals("是") ? YES : 
					label.equals("否") ? NO : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 1：必须 2：不用 3：可选
	 */
	public enum RequirementLevel {
		/**
		 * Three levels coded "1" to "3". fromCode("0") and fromLabel of any other text return
		 * null.
		 */
		MUST("1", "必须"), 
		NOT("2", "不用"), 
		MAYBE("3", "可选"), 
		;
	
		private final String code;
		private final String label;
	
		private RequirementLevel(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static RequirementLevel fromCode(String code) {
			return 	code.equals("1") ? MUST : 
					code.equals("2") ? NOT : 
					code.equals("3") ? MAYBE : 
					null;
		}
	
		public static RequirementLevel fromLabel(String label) {
			return 	label.equals("必须") ? MUST : 
					label.equals("不用") ? NOT : 
					label.equals("可选") ? MAYBE : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是否显示 0：显示 1：不显示
	 */
	public enum DisplayFlag {
		/**
		 * TURE is "0" with label 显示, and FAIL is "1" with label 不显示. The hidden label differs from
		 * the ShowHide enums' 隐藏, so DisplayFlag.fromLabel(ShowHideFlag.HIDE.getLabel()) returns
		 * null. Converting by code works, because both use "0" and "1".
		 */
		TURE("0", "显示"), FAIL("1", "不显示"), 
		;
	
		private final String code;
		private final String label;
	
		private DisplayFlag(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static DisplayFlag fromCode(String code) {
			return 	code.equals("0") ? TURE : 
					code.equals("1") ? FAIL : 
					null;
		}
	
		public static DisplayFlag fromLabel(String label) {
			return 	label.equals("显示") ? TURE : 
					label.equals("不显示") ? FAIL : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}
	
	
	/**
	 * 是否可点击 0：可点击 1：不可点击
	 */
	public enum ClickableFlag {
		/**
		 * Has the same codes as DisplayFlag and the same constant names, but is a separate type,
		 * so the two cannot be compared with == or exchanged directly.
		 */
		TURE("0", "可点击"), FAIL("1", "不可点击"), 
		;
	
		private final String code;
		private final String label;
	
		private ClickableFlag(String code, String label) {
			this.code = code;
			this.label = label;
		}
	
		public static ClickableFlag fromCode(String code) {
			return 	code.equals("0") ? TURE : 
					code.equals("1") ? FAIL : 
					null;
		}
	
		public static ClickableFlag fromLabel(String label) {
			return 	label.equals("可点击") ? TURE : 
					label.equals("不可点击") ? FAIL : 
					null;
		}
		
		public String getLabel() {
			return label;
		}
		public String getCode() {
			return code;
		}
		
	}

	/**
	 * 0：显示
	 */
	public enum ShowHideToggle {
		/**
		 * Holds only a code, with no label and no lookup method. Its single constant SHOW has code
		 * "0", so values() has length 1. There is no constant for "1", so callers test
		 * "0".equals(value) or compare against SHOW.getCode().
		 */
		SHOW("0");

		private final String code;

		private ShowHideToggle(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * 0：是
	 */
	public enum YesNoAnswer {
		/**
		 * Has a single constant YES with code "0" and no label or lookup; recognising a value
		 * means comparing it with YES.getCode().
		 */
		YES("0");

		private final String code;

		private YesNoAnswer(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * 0：是
	 */
	public enum YesNoConfirm {
		/**
		 * Has the same lone "0" constant as YesNoAnswer but is a separate type.
		 */
		YES("0");

		private final String code;

		private YesNoConfirm(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * 0：是
	 */
	public enum YesNoMarker {
		/**
		 * Is another single-constant type with only YES at "0" and no lookup.
		 */
		YES("0");

		private final String code;

		private YesNoMarker(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * 0：是
	 */
	public enum YesNoReply {
		/**
		 * Has only YES at "0"; the constant is distinct from the YES constants of the other
		 * single-code enums.
		 */
		YES("0");

		private final String code;

		private YesNoReply(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * 0：是
	 */
	public enum YesNoSetting {
		/**
		 * Holds one constant whose code is "0" and nothing else.
		 */
		YES("0");

		private final String code;

		private YesNoSetting(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * 是/否 0：是 1：否
	 */
	public enum YesNoNumeric {
		/**
		 * Has two constants, YES at "0" and NO at "1", but no label and no fromCode. To turn a
		 * code into a constant, loop over values() and compare each getCode() with equals.
		 */
		YES("0"), NO("1");

		private final String code;

		private YesNoNumeric(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

}
