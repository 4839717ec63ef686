/*
 * Keeps one shared PrefsStore and wraps it in static typed get and put helpers, alongside the key
 * names and status strings that callers pass in. saveGlobal has to run first with a Context,
 * because it binds the shared store to storage named by SAVE_DATA_GLOBAL, and every other helper
 * reads or writes through that same field. The group resets clear login, hospital and card state
 * by writing fixed values, usually null, to listed keys, while clear delegates a full wipe to the
 * store. Per-hospital settings live under prefix-plus-segment keys, with segment "0" acting as the
 * shared fallback on reads.
 */
package com.drarodor.cloud2.prefs;

import android.content.Context;

import com.drarodor.cloud2.common.StringUtils;

/**
 * 应用存储的键值引用及键值操作方法类
 */
public class AppPrefs
{
    /**
     * Shared by every helper in this class; it is created when the class loads, but saveGlobal is
     * what calls init on it with a Context and storage name.
     */
    private static PrefsStore prefs = new PrefsStore();

    /**
     * Each string below is the literal key written to storage, so changing a value leaves entries
     * saved under the old string unreadable, even if the constant name stays the same.
     */
    public static final String REG_FEE = "regFee";
    public static final String FEE = "fee";
    public static final String BANNER = "banner";
    public static final String TURN_FROM = "turnFrom";
    public static final String SCHEME_ID = "schemeId";
    public static final String RES_DATE = "resDate";
    public static final String RES_TIME_SIGN = "resTimeSign";
    public static final String CATEGOR = "categor";
    public static final String CATEGOR_NAME = "categorName";
    public static final String EXTEND = "extend";

    /////////快速就医，搜索科室传值////////////////
    public static final String DEPT_ID = "deptid";
    public static final String DOCTOR_NAME = "doctorname";
    /**
     * DEPART_NAME and DEPT_ID are reset by clearHosInfo; DOCTOR_NAME and SYS_CODE are not touched
     * by any reset here.
     */
    public static final String DEPART_NAME = "departName";
    public static final String SYS_CODE = "sysCode";
    public static final String HRREN_PAYFOR_URL = "HRREN_PAYFOR_URL";
    public static final String HEREN_CLOUD_URL = "HEREN_CLOUD_URL";
    /////////////////判断是否刷新身份证and账号切换///////////////////
    public static final String IS_SWITCH_ACCOUNT = "isSwitchAccount";//是否在就诊记录点的切换账号

    public static final String IS_IN_HEALTH = "isInHealth";// 是否在家庭健康卡中
    public static final String IS_ACCEPT = "isAccept";// 是否是阅读许可协议

    public static final String QQ_APP_ID = "qq_app_id";// QQ appIds
    public static final String QQ_APP_KEY = "qq_app_key";// QQappkey
    public static final String WX_APP_ID = "wx_app_id";// 微信
    public static final String APP_NAME = "app_name";
    public static final String APK_NAME = "apk_name";// 下载apk路径
    public static final String HOSPITAL_FULL_NAME = "hospital_full_name"; //医院全称

    /**
     * Stored as an ordinary string through putString, like every other key in this class.
     */
    public static final String AUTH_PSW = "authPsw";// 认证密码

    public static final String CURRENT_AREA = "currentArea";// 当前地区

    public static final String TYPE = "type";// 类型

    public static final String SHOW_AREA_FLAG = "showAreaFlag";// 是否显示地区
    public static final String SELECT_ACCOUNT_ID = "selectAccountId"; //首页切换账号用
    public static final String DIVISION_CODE = "divisionCode";// 区划

    public static final String MODIFY_TIME = "modifyTime";// 报告名单最新更新时间

    /**
     * Not a key: saveGlobal passes this value to init as the storage name, so every key below is
     * saved under "saveDataGrobal".
     */
    public static final String SAVE_DATA_GLOBAL = "saveDataGrobal";
    // 判断从就诊人切换地区的时候，是否需要需要重新加载轮播图
    public static final String TURN_FLAG = "turnFlag";
    // 就诊人Id
    public static final String CARD_ID = "cardId";
    // 就诊人类型
    public static final String CARD_TYPE = "cardType";
    // 就诊人类型名称
    public static final String CARD_TYPE_NAME = "cardTypeName";
    // 就诊人卡号
    public static final String CARD_NUMBER = "cardNumber";
    // 就诊人所属医院名称
    public static final String CARD_HOS_NAME = "cardHosName";
    // 就诊人所属医院id
    public static final String CARD_HOS_ID = "cardHosId";
    // 是否是常用就诊人
    public static final String CARD_COMMON_FLAG = "cardCommonFlag";
    /**
     * 报告列表与获取报告详情返回报告并存
     */
    public static final String REPORT_LIST = "reportList";
    /**
     * 影像列表与获取影像详情返回影像并存
     */
    public static final String PACS_LIST = "pacsList";
    /**
     * 历史影像详情
     */
    public static final String PACS_INFO = "pacsInfo";
    // 报告单名单信息
    public static final String REPORT_LIST_INFO = "reportListInfo";
    /**
     * Holds the same string as REPORT_LIST_INFO, so both constants read and write one stored
     * entry; a write through either is seen through the other.
     */
    public static final String REPORT_LIST_INFO_2 = "reportListInfo";
    // 报告详情信息
    public static final String REPORT_INFO = "reportInfo";
    // 未检查详情信息----- 检验ID
    public static final String CHECK_INSPECT_ID = "checkInspectid";
    // 检查单详情信息
    public static final String CHECKLIST_INFO = "checklistinfo";
    // 检查单详情信息
    public static final String CHECKLIST_NEW_INFO = "checklistnewinfo";
    public static final String REPORT_AND_NUMBER_HOSPITAL_ID = "reportAndNumberhospitalId";

    // 报告单返回状态0000(成功)/0001(暂未查询到)/0002(未查询到)
    public static final String CODE_0000 = "0000";
    /**
     * The CODE_ constants are status values, not key names, even though they are declared
     * alongside the keys and share their String type.
     */
    public static final String CODE_0001 = "0001";
    public static final String CODE_0002 = "0002";
    // 检查单返回状态0004(暂未查询到)
    public static final String CODE_0004 = "0004";
    // 所有的返回码（状态码）
    public static final String CODE_0005 = "0005";
    public static final String CODE_0006 = "0006";
    public static final String CODE_1005 = "1005";
    public static final String CODE_1006 = "1006";
    // 报告单与预约号反馈回来时间
    public static final String MODIFYTIME_NOW = "MODIFYTIME_NOW";
    // 预约id
    public static final String NUM_ID = "numId";
    public static final String RES_TIME = "resTime";
    public static final String RES_NUMBER = "resNumber";

    //////////////////////////////首页选择/切换医院用//////////////////////////////////
    public static final String SYS_NAME = "sysName";
    /**
     * HOS_ID, HOS_NAME and HOS_ALIAS_NAME are reset together by clearHosInfo, while SYS_NAME,
     * DOC_ID and DOC_FLAG keep their values.
     */
    public static final String HOS_ID = "hosId";
    public static final String DOC_ID = "docId";
    public static final String HOS_NAME = "hosName";
    public static final String HOS_ALIAS_NAME = "hosAliasName";
    /**
     * Same string as PASSWORD_SAVED further down, so both constants name one stored entry.
     */
    public static final String PASSWORD = "password";
    public static final String PASSWORD_FORGET = "password_forget";
    public static final String DOC_FLAG = "docFlag";

    /**
     * 区域报告 医院ID/NAME
     */
    public static final String AREA_REPORT_HOS_ID = "areaReportHosId";
    /**
     * This group is reset by clearLoginInfo, not clearHosInfo, so it survives a hospital switch
     * but not a logout.
     */
    public static final String AREA_REPORT_HOS_NAME = "areaReportHosName";
    public static final String AREA_REPORT_HOS_ALIAS_NAME = "areaReportHosAliasName";

    /**
     * 住院清单 最近就诊医院ID/NAME
     */
    public static final String HOSPITALIZATION_BILL_HOS_ID = "hospitalizationBillHosId";
    /**
     * Like the area-report group, these three keys are reset to null by clearLoginInfo on logout.
     */
    public static final String HOSPITALIZATION_BILL_HOS_NAME = "hospitalizationBillHosName";
    public static final String HOSPITALIZATION_BILL_HOS_ALIAS_NAME = "hospitalizationBillHosAliasName";

    // 当前登录用户id
    public static final String PSN_ID = "psnId";
    // 名字
    public static final String NAME = "name";
    // 身份证（就诊人）
    public static final String IDCARD = "idcard";

    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String PICTURE = "picture";

    // 用户身份认证标志
    public static final String USER_AUTH_FLAG = "userAuthFlag";
    //最近一次登录成功的身份证
    public static final String LAST_SUCCESS_ID_CARD = "lastSuccessIdCard";
    // 是否确定资料
    public static final String IS_SURE_INFO = "isSureInfo";
    public static final String DEVICE_ID = "deviceId";

    ///////////////////////////////////////////////
    // 问答标题
    public static final String TITLE = "title";

    // token
    public static final String TOKEN = "token";

    public static final String SEARCH_HOS_TXT = "search_hos_txt";
    public static final String SEARCH_EXPECT_NAME_TEXT ="searchExpectNameText";//搜索持卡人姓名
    public static final String SEARCH_PHYSICAL_EXAMINATION_NAME_TEXT ="searchPhysicalExaminationNameText";//搜索就诊人姓名

    // 是否显示预约服务说明的dilog
    public static final String YUYUE_NOTICE = "yuyueNotice";
    /**
     * 医院是否启用快速就医
     */
    public static final String IF_SPEED_DIAL = "ifSpeedDial";
    /**
     * 是否需要显示健康卡
     */
    public static final String IF_HOS_INFO = "ifHosInfo";
    /**
     * 锁定账号
     */
    public static final String SETTLEMENT_VISIT_NO = "settlementVisitNo";//缴费门诊号
    /**
     * Of the settlement keys, clearLoginInfo resets only SETTLEMENT_HOS_ID and
     * SETTLEMENT_HOS_NAME; the order, pay state and visit keys keep their values after logout.
     */
    public static final String SETTLEMENT_APPOINTMENT_NUMBER = "settlementAppointmentNumber";//固定预约号
    public static final String SETTLEMENT_RES_DATE = "settlementResDate";
    public static final String SETTLEMENT_TRANSACT_NO = "settlementTransactNo";//缴费门诊流水号
    public static final String SETTLEMENT_HOS_PATIENT_ID = "settlementHosPatientId";
    public static final String SETTLEMENT_HOS_ID = "settlementHosId";//医院码
    public static final String SETTLEMENT_PLAT_ORDER_ID = "settlementPlatOrderId";//平台流水号
    public static final String SETTLEMENT_PAY_STATE = "settlementPayState";//缴费状态： 1 未缴费 9 缴费失败 0 已缴费
    public static final String SETTLEMENT_COST_TYPE_NAME = "settlementCostTypeName";//缴费名称
    public static final String SETTLEMENT_PAY_SEQ = "settlementPaySeq";//缴费订单号
    public static final String SETTLEMENT_HOS_NAME = "settlementHosName";//医院名称


    /**
     * 预约挂号规则
     */
    public static final String HOS_RESERVATION_PROTOCL = "HOS_RESERVATION_PROTOCL";

    /**
     * 是否允许不绑定卡就诊
     */
    public static final String HOS_MUST_CARD = "HOS_MUST_CARD";

    //是否显示医院信息
    public static final String IF_HOSPITAL_INFO = "IF_HOSPITAL_INFO";

    //是否按科室分组显示候诊信息
    public static final String HOS_DISPLAY_BY_GROUP = "HOS_DISPLAY_BY_GROUP";

    //挂号分时分时类型
    public static final String HOS_GH_TIME_SHARING_TYPE ="HOS_GH_TIME_SHARING_TYPE";

    //挂号当日挂号分时段开放功能
    public static final String DAY_PARTING_TODAY_REG ="DAY_PARTING_TODAY_REG";
    //挂号当N天预约分时段开放功能
    public static final String DAY_PARTING_N_REGISTER ="DAY_PARTING_N_REGISTER";
    //挂号实时挂号分时段开放功能
    public static final String DAY_PARTING_REAL_TIME_REG ="DAY_PARTING_REAL_TIME_REG";
    //挂号预约分时段开放功能
    public static final String DAY_PARTING_APPIONTMENT ="DAY_PARTING_APPIONTMENT";

    //扩展码
    public static final String CODE_1007 = "1007";
    /**
     * Consecutive extension status values from "1007" to "1020"; like the other CODE_ constants,
     * they are not storage keys.
     */
    public static final String CODE_1008 = "1008";
    public static final String CODE_1009 = "1009";
    public static final String CODE_1010 = "1010";
    public static final String CODE_1011 = "1011";
    public static final String CODE_1012 = "1012";
    public static final String CODE_1013 = "1013";
    public static final String CODE_1014 = "1014";
    public static final String CODE_1015 = "1015";
    public static final String CODE_1016 = "1016";
    public static final String CODE_1017 = "1017";
    public static final String CODE_1018 = "1018";
    public static final String CODE_1019 = "1019";
    public static final String CODE_1020 = "1020";


    /**
     * 下载路径
     */
    public static final String UPDATE_URL ="updateUrl";
    /**
     * app退出时间
     */
    public static final String EXIT_TIME = "exitTime";
    /**
     * 是否强制更新
     */
    public static final String IS_FORCE_UPDATE = "isForceUpdate";


    //签名
    public static final String SIGN = "sign";
    //签名的类型
    public static final String SIGN_TYPE = "signtype";
    //个人中心 医生职称传值
    public static final String DOCTOR_TITLE = "doctorTitle";


    //未就诊记录的就诊人卡号
    public static final String VISIT_PATIENT_CARD = "visit_patient_card";
    //未就诊记录的就诊人姓名
    public static final String VISIT_PATIENT_NAME = "visit_patient_name";
    //未就诊记录的就诊人电话号码
    public static final String VISIT_PATIENT_PHONE = "visit_patient_phone";
    //未就诊记录的就诊人卡id
    public static final String VISIT_PATIENT_CARD_ID = "visit_patient_card_id";
    //就诊记录加载默认条数
    public static final String PATIENT_RECORD_SUM = "patientrecordsum";

    //  轻问诊的科室搜索传值
    public static final String SEARCH_DEPT_TXT = "search_dept_txt";

    //超时标识
    public static final String TIMEOUT = "timeout";

    public static final String HOS_CARD_IDCARD_EDIT = "HOS_CARD_IDCARD_EDIT";
    public static final String HOS_CARD_TIPS_SHOW = "HOS_CARD_TIPS_SHOW";
    public static final String HOS_CARD_DAYS_NUM = "HOS_CARD_DAYS_NUM";
    public static final String IF_SHOW_GH_NUMBER = "IF_SHOW_GH_NUMBER";
    public static final String IF_SHOW_QUEUING = "IF_SHOW_QUEUING";
    public static final String IF_SHOW_EXAMING = "IF_SHOW_EXAMING";//是否显示检查申请按钮
    public static final String HOS_PAYOR = "HOS_PAYOR";
    public static final String IF_SHOW_DOCDETAILS = "IF_SHOW_DOCDETAILS";

    /**
     * 检查单
     */
    public static final String HOS_CHECK_CARD_TYPE = "HOS_CHECK_CARD_TYPE";
    public static final String REPORT_CARD_NAME = "REPORT_CARD_NAME";

    /**
     * 支付方式，支付宝是否弹警告框
     */
    public static final String PAY_MODE = "PAY_MODE";

    /**
     * 侯诊-----列表首页配置
     */
    public static final String LIST_HOME_PAGE = "listHomePage";

    /**
     * 满意度
     */
    public static final String SATISFY_HOS = "SATISFY_HOS";//是否开启满意度评价
    public static final String SATISFY_OPT = "SATISFY_OPT";//是否默认无风险
    public static final String HOSPITAL_TAB_DIS = "HOSPITAL_TAB_DIS";
    /**
     * 享看病
     */
    public static final String IF_MEDI_SHOW = "IF_MEDI_SHOW";
    public static final String CLINIC_MODE = "CLINIC_MODE";
    public static final String IF_REAL_COST = "IF_REAL_COST";//是否显示实时费用按钮
    public static final String OUTPATIENT_REPORT_DISTANCE = "OUTPATIENT_REPORT_DISTANCE";

    public static final String IF_MEDI_CARD_SHOW = "IF_MEDI_CARD_SHOW";
    public static final String QUERY_INHOSPITAL_ID_NAME = "QUERY_INHOSPITAL_ID_NAME";
    public static final String GH_QR_NOTICE = "GH_QR_NOTICE";
    public static final String CLINIC_QR_NOTICE = "CLINIC_QR_NOTICE";
    public static final String CANCEL_TIME_PER_DAY = "CANCEL_TIME_PER_DAY";//每天可取消挂号次数

    public static final String IF_BACK_ORDER_TYPE ="IF_BACK_ORDER_TYPE";
    /**
     * 导医
     */
    public static final String REGISTER_AMOUNT_DISP_CONTENT = "REGISTER_AMOUNT_DISP_CONTENT";//挂号信息显示内容
    public static final String HOS_BACK_NUMBER = "HOS_BACK_NUMBER";

    public static final String IF_TREATMENT_NO = "IF_TREATMENT_NO";
    //一卡通金额
    public static final String TREATMENT_CONTENT = "TREATMENT_CONTENT";
    //是否绑定设备
    public static final String IF_BIND_DEVICE = "IF_BIND_DEVICE";
    //挂号方式
    public static final String HOS_RESERVATION_TYPE = "HOS_RESERVATION_TYPE";
    public static final String IF_COLLECT = "IF_COLLECT";
    //支付方式
    public static final String HOS_PAYFOR_TYPE = "HOS_PAYFOR_TYPE";


    /*原生*/
    public static final String IF_LEAVE_COMMENTS_OPEN = "IF_LEAVE_COMMENTS_OPEN";
    public static final String IF_SATISFACTORIFY_ASSESS_OPEN = "IF_SATISFACTORIFY_ASSESS_OPEN";
    public static final String IS_AREA_HOS = "IS_AREA_HOS";
    public static final String UPDATE_TIME = "update_time";

    //H5
    public static final String IF_SHOW_INVITATION = "IF_SHOW_INVITATION";
    public static final String DOC_INTRO_URL = "DOC_INTRO_URL";
    /**
     * Differs from IF_SPEED_DIAL's "ifSpeedDial" only in letter case, and keys are case-sensitive,
     * so the two constants address separate entries.
     */
    public static final String IF_SPEED_DIAL_2 = "IF_SPEED_DIAL";
    public static final String CONPANY_PHONE = "CONPANY_PHONE";
    public static final String HOSPITAL_PHONE = "HOSPITAL_PHONE";
    public static final String CLINIC_TRAIN_URL = "CLINIC_TRAIN_URL";
    public static final String NEWS_CENTER_URL = "NEWS_CENTER_URL";
    public static final String HOS_CARD_IDCARD_SHOW = "HOS_CARD_IDCARD_SHOW";
    public static final String HOS_CARD_CHECKNUM_SHOW = "HOS_CARD_CHECKNUM_SHOW";
    public static final String HOS_CARD_TITLE_TIPS = "HOS_CARD_TITLE_TIPS";
    public static final String HOS_CARD_CARD_SHOW = "HOS_CARD_CARD_SHOW";
    public static final String HOS_CARD_DATE_SHOW = "HOS_CARD_DATE_SHOW";
    public static final String HOS_CARD_NAME_EDIT = "HOS_CARD_NAME_EDIT";


    //创建连接超时时间
    public static final String CONN_TIME = "connTime";
    //是否有待缴费医嘱
    public static final String NEED_TO_PAY_ORDERS = "NEED_TO_PAY_ORDERS";

    //是否启用线上退单流程
    public static final String IF_ONLINE_BACK = "IF_ONLINE_BACK";
    //预约挂号出诊列表头像上显示坐诊年龄和出诊年龄
    public static final String IF_SHOW_CLINIC_AGE = "IF_SHOW_CLINIC_AGE";
    //线上退单截止时间
    public static final String BACK_ORDER_DEADLINE = "BACK_ORDER_DEADLINE";
    //预约挂号出诊名医时是否按号源排序
    public static final String IF_SHOW_CALENDARS = "IF_SHOW_CALENDARS";



    //--------------------------体检------------------------------------
    public static final String HOS_RESERVATION_TYPE_3 = "HOS_RESERVATION_TYPE_3";
    public static final String PHYSICAL_NOTICE = "PHYSICAL_NOTICE";
    public static final String NOTICE_CONTENT = "NOTICE_CONTENT";
    //--------------------------随访------------------------------------
    public static final String FOLLOW_UP_IF_SHOW_TRANSACTNO = "FOLLOW_UP_IF_SHOW_TRANSACTNO";

    //===========================================================
    //是否获取消息推送 标记
    public static final String IF_MESSAGE_PUSH_OPEN = "IF_MESSAGE_PUSH_OPEN";
    //是否显示 导航----> 就诊就诊模块告知单。
    public static final String IF_SHOW_CLINIC_CANCEL = "IF_SHOW_CLINIC_CANCEL";
    //新型冠状病毒评估上报
    public static final String IF_OPEN_HEALTH = "IF_OPEN_HEALTH";
    //退号单有效时间
    public static final String ORDER_VALID_TIME = "ORDER_VALID_TIME";

    //===========================================================


    public static final String IS_LOGIN = "isLogin";
    //是否第一次登录
    public static final String IS_FIRST_LOGIN = "isFirstLogin";
    //是否是第一次操作
    public static final String IS_FIRST = "isFirst";
    /**
     * AUTO_LOGIN and IS_LOGIN are reset to null by clearLoginInfo; IS_FIRST_LOGIN and IS_FIRST are
     * not, so they keep their values after logout.
     */
    public static final String AUTO_LOGIN = "autologin";
    /**
     * Identical to PASSWORD, so saving a password through either constant overwrites the value
     * seen through the other.
     */
    public static final String PASSWORD_SAVED = "password";
    /**
     * USER_CODE and HOS_CARD_ID are not in any of the group resets below; only clear removes them.
     */
    public static final String USER_CODE = "usercode";
    public static final String HOS_CARD_ID = "hosCardId";

    //屏幕参数
    public static final String DISPLAY_WIDTH = "displayWidth";
    public static final String DISPLAY_HEIGHT = "displayHeight";

    //区域
    public static final String AREA_CODE = "areaCode";
    /**
     * AREA_CODE and AREA_NAME are reset by clearHosInfo, whereas CURRENT_AREA and DIVISION_CODE
     * are left in place.
     */
    public static final String AREA_NAME = "areaName";

    //////////线下预约业务字段更新/////////////
    public static final String SEGMENT_1 = "1";
    /**
     * The SEGMENT_ values are digit strings rather than key names; given as the segment argument
     * to the keyed helpers they would produce keys such as "HOS_PAYOR2".
     */
    public static final String SEGMENT_2 = "2";
    public static final String SEGMENT_3 = "3";
    public static final String SEGMENT_4 = "4";
    public static final String SEGMENT_5 = "5";


    /**
     * Binds the shared store to storage named "saveDataGrobal"; helpers called before this act on
     * a store that has not yet had init called on it.
     */
    public static void saveGlobal(Context context)
    {
        prefs.init(context,SAVE_DATA_GLOBAL);
    }

    /**
     * Writes null to each listed key rather than removing it, covering login flags, identity and
     * the locked hospital selections; TOKEN is not among the keys written here.
     */
    public static void clearLoginInfo()
    {
        if(prefs != null)//依赖prefsStore需要清除的键名称
        {
            // IS_LOGIN is reset through putString, so it is handled as a string key at this point.
            prefs.putString(IS_LOGIN, null);
            prefs.putString(AUTO_LOGIN, null);
            prefs.putString(PSN_ID, null);
            prefs.putString(IDCARD, null);
            prefs.putString(NAME, null);

            // 锁定信息
            prefs.putString(SETTLEMENT_HOS_ID,null);
            prefs.putString(SETTLEMENT_HOS_NAME,null);

            // Logging out also drops the hospital chosen for area reports, so the next user starts
            // without one.
            prefs.putString(AREA_REPORT_HOS_ID,null);
            prefs.putString(AREA_REPORT_HOS_NAME,null);
            prefs.putString(AREA_REPORT_HOS_ALIAS_NAME,null);

            // The hospitalization-bill hospital is likewise tied to the logged-in user and is
            // reset here.
            prefs.putString(HOSPITALIZATION_BILL_HOS_ID,null);
            prefs.putString(HOSPITALIZATION_BILL_HOS_NAME,null);
            prefs.putString(HOSPITALIZATION_BILL_HOS_ALIAS_NAME,null);
        }
    }

    /**
     * Resets the current hospital, department and area as one group, so no department or area is
     * left behind from the hospital being replaced.
     */
    public static void clearHosInfo()
    {
        if(prefs != null)
        {
            prefs.putString(HOS_ID,null);
            prefs.putString(HOS_NAME,null);
            prefs.putString(HOS_ALIAS_NAME,null);

            prefs.putString(DEPT_ID,null);
            prefs.putString(DEPART_NAME,null);

            prefs.putString(AREA_CODE,null);
            prefs.putString(AREA_NAME,null);
        }
    }

    /**
     * Resets the selected patient card; the keys here are independent of the login and hospital
     * groups, so a logout alone keeps the card selection.
     */
    public static void clearCardInfo()
    {
        if(prefs != null)
        {
            // CARD_ID is written as an int, so the reset also uses putInt with 0 rather than a
            // null string.
            prefs.putInt(CARD_ID,0);
            prefs.putString(CARD_TYPE,null);
            prefs.putString(CARD_TYPE_NAME,null);
            prefs.putString(CARD_NUMBER,null);
            // Set to the prompt text "请选择" rather than null, so a later read of the hospital name
            // finds that prompt instead of nothing.
            prefs.putString(CARD_HOS_NAME,"请选择");
            prefs.putString(CARD_HOS_ID,null);
            prefs.putString(CARD_COMMON_FLAG,null);
        }
    }

    /**
     * 获取键值boolean对
     *
     * @param key 对应键的key
     * @param defValue 当key不存在时 返回一个默认值
     * @return 对应的值
     */
    public static boolean getBoolean(String key,boolean defValue)
    {
        // With a null store this returns false whatever defValue is; for example
        // getBoolean(IS_FIRST, true) yields false, not true.
        return prefs != null ? prefs.getBoolean(key,defValue) : false;
    }

    /**
     * 设置键值
     * @param key 键名
     * @param value 值
     * @return 操作是否成功
     */
    public static boolean putBoolean(String key,boolean value)
    {
        // Reports false when there is no store, so callers cannot tell that case apart from a
        // failed write.
        return prefs != null ? prefs.putBoolean(key,value) : false;
    }

    /**
     * 获取键值int对
     *
     * @param key 对应键的key
     * @param defValue 当key不存在时 返回一个默认值
     * @return 对应的值
     */
    public static int getInt(String key,int defValue)
    {
        // Returns 0 instead of defValue when the store is null; getInt(PATIENT_RECORD_SUM, 10)
        // would then give 0.
        return prefs != null ? prefs.getInt(key,defValue) : 0;
    }

    /**
     * 设置键值
     *
     * @param key 键值的key
     * @param value 键值对应的值
     * @return 操作是否成功
     */
    public static boolean putInt(String key,int value)
    {
        // Same null-store rule as putBoolean: no write happens and false is returned.
        return prefs != null ? prefs.putInt(key,value) : false;
    }

    /**
     * 获取键值long对
     *
     * @param key 对应键的key
     * @param defValue 当key不存在是返回一个默认值
     * @return 对应的值
     */
    public static long getLong(String key,long defValue)
    {
        // Falls back to 0L, not defValue, when the store is null.
        return prefs != null ? prefs.getLong(key,defValue) : 0L;
    }

    /**
     * 设置键值
     *
     * @param key 键值的key
     * @param value 键值对应的值
     * @return 操作是否成功
     */
    public static boolean putLong(String key,long value)
    {
        // Returns whatever the store's putLong reports, or false when there is no store.
        return prefs != null ? prefs.putLong(key,value) : false;
    }

    /**
     * 获得键值string对
     * @param key 对应键的key
     * @param defValue key无效时 返回一个默认值
     * @return 对应的值
     */
    public static String getString(String key,String defValue)
    {
        // Returns null, not defValue, when the store is null, so callers that pass a non-null
        // default can still receive null.
        return prefs != null ? prefs.getString(key,defValue) : null;
    }

    /**
     * 设置键值
     *
     * @param key 对应键的key
     * @param value 对应key的value
     * @return 返回操作结果
     */
    public static boolean putString(String key,String value)
    {
        // Every other string writer in this class ends here: put, saveFunctionCode and the group
        // resets all go through putString.
        return prefs != null ? prefs.putString(key,value) : false;
    }

    /**
     * 以键名前缀加分段的方式存储，分段为空时使用"0"
     *
     * @param keyPrefix 键名前缀
     * @param segment 分段名
     * @param value 值
     */
    public static boolean putStringKeyed(String keyPrefix,String segment,String value)
    {
        // An empty segment is replaced by "0", so putStringKeyed(HOS_MUST_CARD, "", "1") writes
        // key "HOS_MUST_CARD0", which is the fallback key getStringKeyed reads.
        if(StringUtils.isEmpty(segment))
        {
            segment = "0";
        }
        // Prefix and segment are joined with no separator, so prefix "A" with segment "12" and
        // prefix "A1" with segment "2" both give key "A12".
        return prefs != null ? prefs.putString(keyPrefix + segment,value) : false;
    }

    /**
     * 以键名前缀加分段的方式读取，找不到时再读取前缀加"0"的键
     *
     * @param keyPrefix 键名前缀
     * @param strLen 分段名，为空时使用"0"
     */
    public static String getStringKeyed(String keyPrefix,String strLen,String defValue)
    {
        // Looks up prefix+segment first, then prefix+"0", then falls back to defValue; the segment
        // is normalised to "0" exactly as putStringKeyed does.
        String segment = strLen;
        if(StringUtils.isEmpty(strLen))
        {
            segment = "0";
        }
        if(prefs != null)
        {
            // Reads with a null default so a missing segment entry can be told apart from the
            // caller's defValue; a key that was reset to null is also read as missing.
            String segmentValue = prefs.getString(keyPrefix + segment,null);
            if(segmentValue == null)
            {
                //查看一下默认key值 key前缀加"0"
                if(!segment.equals("0"))
                {
                    // Passing defValue here means the caller's default is returned only when both
                    // keys are empty. For getStringKeyed("HOS_PAYOR", "1001", "x"), a missing
                    // "HOS_PAYOR1001" leads to a read of "HOS_PAYOR0", and "x" comes back only if
                    // that key is missing too.
                    defValue = prefs.getString(keyPrefix + "0",defValue);
                }
            }
            else
            {
                // A value stored for the specific segment wins over the "0" entry, so one hospital
                // can override the shared setting.
                defValue = segmentValue;
            }
        }
        else
        {
            // With no store the result is null, never defValue, which matches getString.
            defValue = null;
        }
        return defValue;
    }


    /**
     * 返回当前是否已登录，根据token和psnId来决定
     *
     * @return 是否已登录
     */
    public static boolean isLoggedIn()
    {
        //根据token来决定是否登录
        return StringUtils.isNotEmpty(getString(TOKEN,null)) && StringUtils.isNotEmpty(getString(PSN_ID,null));
    }

    /**
     * Reads a per-hospital setting, using hosId as the segment; getHosConfig(IF_SHOW_QUEUING, "",
     * "0") reads only "IF_SHOW_QUEUING0" and returns "0" if that key is missing.
     */
    public static String getHosConfig(String keyPrefix, String hosId, String defValue)
    {
        return getStringKeyed(keyPrefix, hosId, defValue);
    }

    /**
     * Runs the same segment-then-"0" lookup as getHosConfig, so the two always return equal
     * results for equal arguments.
     */
    public static String getHospitalString(String keyPrefix, String hosId, String defValue)
    {
        return getStringKeyed(keyPrefix, hosId, defValue);
    }

    /**
     * Another entry point to that same per-hospital lookup, with identical fallback to the "0" key
     * and then defValue.
     */
    public static String getHosString(String keyPrefix, String hosId, String defValue)
    {
        return getStringKeyed(keyPrefix, hosId, defValue);
    }

    /**
     * Same lookup again; any change to the fallback rule in getStringKeyed changes all four of
     * these readers at once.
     */
    public static String getStringByHos(String keyPrefix, String hosId, String defValue)
    {
        return getStringKeyed(keyPrefix, hosId, defValue);
    }

    /**
     * 清空全部存储的值
     */
    public static boolean clear()
    {
        // Unlike the group resets, which write fixed values to listed keys, this hands the wipe to
        // the store's own clear, so it also reaches keys such as TOKEN that no reset touches.
        return prefs != null ? prefs.clear() : false;
    }

    public static boolean put(String key, String value)
    {
        // Plain alias of putString, with the same false result when there is no store.
        return putString(key, value);
    }

    public static boolean saveFunctionCode(String key, String code)
    {
        // Stores the code string under the given key through putString; no prefix or segment is
        // added.
        return putString(key, code);
    }

    public static void clearSession()
    {
        // Covers only the login group; hospital and card selections remain, so clearHosInfo and
        // clearCardInfo must be called separately to reset them.
        clearLoginInfo();
    }

    /**
     * 等待已写入的值全部落盘
     */
    public static boolean save()
    {
        // Delegates to the store's save and returns its result, or false with no store; the group
        // resets and put helpers do not call this themselves.
        return prefs != null ? prefs.save() : false;
    }

    /**
     * 跳转页面传递数据
     */
    public static class ActivityExtras {
        /**
         * 判断是否需要显示预约按钮 (用于搜索榜单判断) String
         */
        public static final String IS_SHOW_REGISTER_BTN = "isShowRegisterBtn";
        /**
         * 标题标签 String
         */
        public static final String ACTIVITY_TITLE = "activityTitle";
        /**
         * 智能分诊传标识 boolean
         */
        public static final String IS_FROM_INTELLIGENT_TRIAGE = "isFromIntelligentTriage";
        /**
         * 体检报告ID String
         */
        public static final String PHYSICAL_EXAM_REPORT_ID = "physicalExamReportId";
        /**
         * 标题标签2 String
         */
        public static final String ACTIVITY_NEXT_TITLE = "activityNextTitle";

        /**
         * 出智能分诊，帮助调查传类型
         */
        public static final String SATISFACTION_QUESTIONNAIRES_TYPE = "satisfactionQuestionnairesType";

        /**
         * 从首页模块进入 入口（FormHome）
         */
        public static final String FORM_WHERE = "formWhere";
        /**
         * 费用缴纳 退款信息
         */
        public static final String PAYMENT_ARREARS_BILL_ID = "paymentArrearsBillId";
    }
}
