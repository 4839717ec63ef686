/*
 * Holds one health-check report in two shapes: the parsed fields with their accessors, and four
 * view structures (title data, topic list, per-topic result lists and abnormal results). The view
 * structures are created empty once and filled through the references the getters return. The
 * public constructor runs fillEmptyData, so a fresh report hands out "" or an empty list instead
 * of null for every part except hospitalName. Only the five strings and three lists cross a
 * Parcel, written and read in one fixed order; the view structures arrive empty on the receiving
 * side.
 */
package com.drarodor.cloud2.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A health-check report: basic data, result groups, conclusion and suggestion, and the title, topic,
 * result and abnormal rows of the report detail. The parcel carries what the result screen reads.
 */
public class PhysicalExamReportDetailBean implements Parcelable {

    /**
     * fillEmptyData skips hospitalName, so it can still be null after construction.
     */
    private String hospitalName;
    private String conclusion;
    private String suggestion;
    private String checkDate;
    private String reportNo;
    private List<PhysicalExamReportBasicDataBean> basicDataList;
    private List<ReportGroupBean> positiveItems;
    private List<ReportGroupBean> negativeItems;
    /**
     * The four view structures are final and built by field initializers, which run in both
     * constructors, so they are never null. The getters return these same objects, so callers fill
     * them in place.
     */
    private final FglvPhysicalReportTitleData titleData = new FglvPhysicalReportTitleData();
    private final List<FglvPhysicalReportSubTitleData> subTitleData = new ArrayList<FglvPhysicalReportSubTitleData>();
    private final List<List<ReportDataBean>> children = new ArrayList<List<ReportDataBean>>();
    private final List<InspectionAbnormalData> abnormalData = new ArrayList<InspectionAbnormalData>();

    /** A report with nothing in it yet: "" and empty lists, as fillEmptyData leaves them. */
    public PhysicalExamReportDetailBean() {
        // Every field is still null here, so this sets conclusion, suggestion, checkDate and
        // reportNo to "" and the three lists to new empty ArrayLists.
        fillEmptyData();
    }

    @SuppressWarnings("unchecked")
    private PhysicalExamReportDetailBean(Parcel in) {
        // Reads in the exact order writeToParcel writes: five strings, then three lists. Moving a
        // step on either side shifts every later value. fillEmptyData is not called, so a null
        // that was written comes back as null.
        hospitalName = in.readString();
        conclusion = in.readString();
        suggestion = in.readString();
        checkDate = in.readString();
        reportNo = in.readString();
        // The class loader lets readArrayList resolve the list elements' classes. Its result is a
        // raw list, hence the suppressed unchecked warning above.
        ClassLoader loader = PhysicalExamReportDetailBean.class.getClassLoader();
        basicDataList = in.readArrayList(loader);
        positiveItems = in.readArrayList(loader);
        negativeItems = in.readArrayList(loader);
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getReportNo() {
        return reportNo;
    }

    /**
     * The list setters keep the given reference, so later changes to that list show in the report.
     * Passing null removes the empty default until fillEmptyData runs again.
     */
    public void setBasicDataList(List<PhysicalExamReportBasicDataBean> basicDataList) {
        this.basicDataList = basicDataList;
    }

    public List<PhysicalExamReportBasicDataBean> getBasicDataList() {
        return basicDataList;
    }

    public void setPositiveItems(List<ReportGroupBean> positiveItems) {
        this.positiveItems = positiveItems;
    }

    public List<ReportGroupBean> getPositiveItems() {
        return positiveItems;
    }

    public void setNegativeItems(List<ReportGroupBean> negativeItems) {
        this.negativeItems = negativeItems;
    }

    public List<ReportGroupBean> getNegativeItems() {
        return negativeItems;
    }

    public FglvPhysicalReportTitleData getFgelv_physical_report_title_data_view() {
        return titleData;
    }

    public List<FglvPhysicalReportSubTitleData> getFgelv_physical_report_sub_title_data_view() {
        return subTitleData;
    }

    public List<List<ReportDataBean>> getChildren_view() {
        return children;
    }

    public List<InspectionAbnormalData> getInspection_abnormal_data_view() {
        return abnormalData;
    }

    /**
     * Puts "" and empty lists in place of the parts the reply left out, so the result and
     * suggestion screens can show the report as it is.
     */
    public void fillEmptyData() {
        // Each test replaces only null, so values already set, including "" or an empty list, are
        // kept, and a second call changes nothing. For example, after setConclusion(null), a call
        // makes conclusion "" and leaves reportNo as it was.
        if (conclusion == null) {
            conclusion = "";
        }
        if (suggestion == null) {
            suggestion = "";
        }
        if (checkDate == null) {
            checkDate = "";
        }
        if (reportNo == null) {
            reportNo = "";
        }
        if (basicDataList == null) {
            basicDataList = new ArrayList<PhysicalExamReportBasicDataBean>();
        }
        if (positiveItems == null) {
            positiveItems = new ArrayList<ReportGroupBean>();
        }
        if (negativeItems == null) {
            negativeItems = new ArrayList<ReportGroupBean>();
        }
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList accepts null and records it, so readArrayList yields null on the other side.
        // The title, topic, result and abnormal structures are not written.
        dest.writeString(hospitalName);
        dest.writeString(conclusion);
        dest.writeString(suggestion);
        dest.writeString(checkDate);
        dest.writeString(reportNo);
        dest.writeList(basicDataList);
        dest.writeList(positiveItems);
        dest.writeList(negativeItems);
    }

    /**
     * Parcelable needs this public static CREATOR. createFromParcel goes through the private
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<PhysicalExamReportDetailBean> CREATOR = new Parcelable.Creator<PhysicalExamReportDetailBean>() {
        @Override
        public PhysicalExamReportDetailBean createFromParcel(Parcel in) {
            return new PhysicalExamReportDetailBean(in);
        }

        @Override
        public PhysicalExamReportDetailBean[] newArray(int size) {
            return new PhysicalExamReportDetailBean[size];
        }
    };

    /**
     * The title rows of the report: hospital, report, person, package, check date, gender and age.
     */
    public class FglvPhysicalReportTitleData {

        /**
         * These are inner classes, not static nested ones, so each instance belongs to one report
         * and must be created through it, as in report.new ReportDataBean().
         */
        private String hospitalName;
        private String reportId;
        private String id;
        private String packageName;
        /**
         * This checkDate is separate from the report's own checkDate; setting one leaves the other
         * unchanged.
         */
        private String checkDate;
        private String gender;
        private String age;

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }

    /**
     * A topic of the report; its results are the list at the same index of getChildren_view().
     */
    public class FglvPhysicalReportSubTitleData {

        private String topicType;

        public void setTopicType(String topicType) {
            this.topicType = topicType;
        }
    }

    /**
     * One measured result of a topic: the reference, the result, its standard and its unit.
     */
    public class ReportDataBean {

        private String refCode;
        private String refName;
        private String result;
        private String standard;
        private String unit;

        public void setRefCode(String refCode) {
            this.refCode = refCode;
        }

        public void setRefName(String refName) {
            this.refName = refName;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * A result that is out of its standard.
     */
    public class InspectionAbnormalData extends ReportDataBean {
    }
}
