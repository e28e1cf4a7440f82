/*
 * Helpers for exam questions: they map question type codes to display labels, judge answers right
 * or wrong, load stored answer records through LiteOrm, and serialise the current answer sheet to
 * JSON for upload. Both upload builders read the shared static list Constants.EXAM_DATA_REPORT and
 * return null when it is null or empty. The list must be filled before they are called, with
 * questions of one paper category next to each other. Each answered Exam carries an ExamRecord
 * whose chosen options and status become upload entries through getExamRecord and getExamRight.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.PaperCategoryWrap;
import com.draremex.sifaapplication.bean.exam.UploadExamRecord;
import com.draremex.sifaapplication.bean.exam.UploadExamRecordWrap;
import com.draremex.sifaapplication.bean.exam.UploadTrueExamRecordWrap;
import com.draremex.sifaapplication.common.Constants;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 题目辅助方法
 */
public class ExamUtil {

    /**
     * Type codes that parseTypeIdToStr also switches on. That method recognises further codes that
     * have no constant here.
     */
    public static class ExamQuestionType {
        /**
         * 单项选择
         */
        public static final int SINGLE_CHOICE = 1115;

        /**
         * 多项选择
         */
        public static final int MULTI_CHOICE = 1117;

        /**
         * 不定项
         */
        public static final int MULTIPLE_CHOICE = 1119;

        /**
         * 问答题
         */
        public static final int Q_AND_A = 1121;

        /**
         * 简答题
         */
        public static final int SHORT_ANSWER = 1127;

        /**
         * 搭配选择的题目
         */
        public static final int PEI_WU_CHOICE = 1169;
    }

    /**
     * 是否为简答题
     * @param typeName 题目类型
     * @return 是否为简答题
     */
    public static boolean isAnswerExam(String typeName) {
        // Compares against the exact label, so null or any other label gives false.
        if ("简答题".equals(typeName)) return true;
        return false;
    }

    /**
     * An answer is right only when the chosen string equals the correct one character for
     * character, so option order and case matter. A null choice, meaning unanswered, counts as
     * wrong.
     */
    public static ExamRecord.ExamRecordStatus computerExamStatus(String selectAnswer,String success) {
        if (selectAnswer == null) {
            return ExamRecord.ExamRecordStatus.ERROR;
        } else {
            if (selectAnswer.equals(success)) return ExamRecord.ExamRecordStatus.RIGHT;
            return ExamRecord.ExamRecordStatus.ERROR;
        }

    }
    /**
     * Returns the first stored record whose id matches. It returns null when nothing matches or
     * the query itself returns null.
     */
    public static ExamRecord queryRecord(LiteOrm liteOrm, String id){
        QueryBuilder<ExamRecord> builder = new QueryBuilder<ExamRecord>(ExamRecord.class);
        ExamRecord examRecord=null;
        builder.where("id=?", new Object[]{id});
        ArrayList<ExamRecord> result = liteOrm.<ExamRecord>query(builder);
        if (result==null||result.size()<=0) {
            examRecord = null;
        } else {
            examRecord = result.get(0);

        }
        return examRecord;
    }

    /**
     * 是否为材料题
     * @param str "Yes"、"No"
     * @return 是否为材料题
     */
    public static boolean isMaterial(String str){
        // Only the exact string "Yes" counts. "yes", "No" and null all give false.
        if ("Yes".equals(str)) return true;
        return false;
    }

    /**
     * The id is built from the exam id and the current user id from SPUtils. One user's attempts
     * at the same exam therefore resolve to the same stored record.
     */
    public static String getRecordId(Exam exam, Context context, long dateStr){
        return exam.getId()+SPUtils.getInstance(context).getUid();
    }

    /**
     * Appends the class and question ids, so the same exam reached from different library entries
     * gets separate records.
     */
    public static String getRecordIdForLib(Exam exam, Context context, int classId, int questionId){
        return exam.getId()+SPUtils.getInstance(context).getUid()+classId+questionId;
    }

    /**
     * Same lookup as queryRecord, used with ids from getRecordIdForLib.
     */
    public static ExamRecord queryRecordForLib(LiteOrm liteOrm, String id){
        QueryBuilder<ExamRecord> builder = new QueryBuilder<ExamRecord>(ExamRecord.class);
        ExamRecord examRecord=null;
        builder.where("id=?", new Object[]{id});
        ArrayList<ExamRecord> result = liteOrm.<ExamRecord>query(builder);
        if (result==null||result.size()<=0) {
            examRecord = null;
        } else {
            examRecord = result.get(0);

        }
        return examRecord;
    }

    /**
     * Each known code maps to its display label; for example MULTI_CHOICE (1117) takes the second
     * case. An unlisted code such as 1000 falls to the default label instead of failing.
     */
    public static String parseTypeIdToStr(int typeId) {
        String typeStr = "";
        switch (typeId) {
            case ExamQuestionType.SINGLE_CHOICE:
                typeStr = "单项选择题";
                break;
            case ExamQuestionType.MULTI_CHOICE:
                typeStr = "多项选择题";
                break;
            case ExamQuestionType.MULTIPLE_CHOICE:
                typeStr = "不定项选择题";
                break;
            case ExamQuestionType.Q_AND_A:
                typeStr = "问答题";
                break;
            case ExamQuestionType.SHORT_ANSWER:
                typeStr = "简答题";
                break;
            case 1129:
                typeStr = "计算问答题";
                break;
            case 1131:
                typeStr = "计算分析题";
                break;
            case 1133:
                typeStr = "案例分析题";
                break;
            case 1135:
                typeStr = "名词解释";
                break;
            case 1137:
                typeStr = "判断题";
                break;
            case 1139:
                typeStr = "填空题";
                break;
            case 1141:
                typeStr = "论述题";
                break;
            case 1143:
                typeStr = "材料分析题";
                break;
            case 1145:
                typeStr = "简析题";
                break;
            case 1147:
                typeStr = "完形填空题";
                break;
            case 1149:
                typeStr = "阅读理解题";
                break;
            case 1113:
                typeStr = "其它";
                break;
            case 1171:
                typeStr = "综合分析选择题";
                break;
            case 1169:
                typeStr = "配伍选择题";
                break;
            case 1185:
                typeStr = "综合分析题";
                break;
            case 1125:
                typeStr = "综合题";
                break;
            case 1123:
                typeStr = "计算题";
                break;
            default:
                typeStr = "未知";
                break;
        }
        return typeStr;
    }

    /**
     * Builds one flat entry per answered question, skipping questions without a record, and counts
     * records whose status is RIGHT. For example, 10 questions with 7 answered and 5 right give 7
     * entries and a rightCount of 5.
     */
    public static String getUploadExamRecordWrapJson(int status, String isSelfUpload) {
        if (Constants.EXAM_DATA_REPORT == null || Constants.EXAM_DATA_REPORT.size() <= 0) {
            return null;
        }
        List<UploadExamRecord> uploadExamRecordList = new ArrayList<>();
        UploadExamRecord uploadExamRecord = null;
        int rightCount = 0;
        for (Exam exam : Constants.EXAM_DATA_REPORT) {
            if (exam.getExamRecord() != null) {
                if (isMaterial(exam.getIsMaterial())) {
                    // Material questions also send their material id. Both branches include the
                    // "true"/"false" right flag from getExamRight.
                    uploadExamRecord = new UploadExamRecord(exam.getExamQuestionId(), "true", exam.getMateriaId(), getExamRecord(exam.getExamRecord()), getExamRight(exam.getExamRecord()));
                } else {
                    uploadExamRecord = new UploadExamRecord(exam.getExamQuestionId(), "false", getExamRecord(exam.getExamRecord()), getExamRight(exam.getExamRecord()));
                }
                rightCount = exam.getExamRecord() == null ? rightCount : exam.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.RIGHT ? ++rightCount : rightCount;
                uploadExamRecordList.add(uploadExamRecord);
            }
        }
        // Subject and outline ids come from the first question only, so every question in the list
        // is treated as belonging to that subject and outline.
        UploadExamRecordWrap wrap = new UploadExamRecordWrap(5, Constants.EXAM_DATA_REPORT.get(0).getSubjectId(), Constants.EXAM_DATA_REPORT.get(0).getOutlineId(), rightCount, uploadExamRecordList,
                isSelfUpload
        );
        wrap.setTextStatus(status);
        Gson gson = new Gson();
        return gson.toJson(wrap);
    }

    /**
     * 获取要上传的整套习题的试卷种类的json字符串
     */
    public static String getUploadTrueExamRecordWrapJson(int status, String isSelfUpload, int wrongNodoAnswer,int cid ,int sid,int oid) {
        if (Constants.EXAM_DATA_REPORT == null || Constants.EXAM_DATA_REPORT.size() <= 0) {
            return null;
        }
        List<PaperCategoryWrap> list = new ArrayList<>();
        List<UploadExamRecord> uploadExamRecordList = null;
        UploadExamRecord uploadExamRecord = null;
        int categoryId = -1;
        for (Exam exam : Constants.EXAM_DATA_REPORT) {
            // A new group starts whenever a question's category differs from the previous
            // question's, so the grouping depends on order. Categories 3, 3, 7, 3 produce three
            // groups: [3,3], [7] and [3].
            if (categoryId == -1 || categoryId != exam.getPaperCategoryId()) {
                categoryId = exam.getPaperCategoryId();
                uploadExamRecordList = new ArrayList<>();
                // The group is added before the skip check below. A category whose questions are
                // all unanswered therefore still appears, with an empty list.
                PaperCategoryWrap paperCategoryWrap = new PaperCategoryWrap(categoryId, uploadExamRecordList);
                list.add(paperCategoryWrap);
            }
            //传空不上传
            if (wrongNodoAnswer == 0) {
                if (exam.getExamRecord() == null) {
                    continue;
                }

            }
            if (isMaterial(exam.getIsMaterial())) {
                // Unlike the flat upload, these entries carry no right flag, only the chosen
                // options.
                uploadExamRecord = new UploadExamRecord(exam.getExamQuestionId(), "true", exam.getMateriaId(), getExamRecord(exam.getExamRecord()));
            } else {
                uploadExamRecord = new UploadExamRecord(exam.getExamQuestionId(), "false", getExamRecord(exam.getExamRecord()));
            }
            uploadExamRecordList.add(uploadExamRecord);
        }
        // The course, subject and outline ids come from the caller here, not from the first
        // question.
        UploadTrueExamRecordWrap wrap = new UploadTrueExamRecordWrap(5, cid, sid, oid, list,
                isSelfUpload, wrongNodoAnswer);
        Gson gson = new Gson();
        return gson.toJson(wrap);
    }

    public static String getExamRecord(ExamRecord record) {
        // A null record, meaning unanswered, gives null rather than an empty string.
        return record == null ? null : record.getUserChoiceOptionString();
    }

    public static String getExamRight(ExamRecord record) {
        // Returns the string "true" only for a RIGHT status. A null record or any other status
        // gives "false".
        return record == null ? "false" : record.getStatus() == ExamRecord.ExamRecordStatus.RIGHT ? "true" : "false";
    }
}
