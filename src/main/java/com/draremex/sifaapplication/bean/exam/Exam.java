/*
 * Models one practice question that LiteOrm stores in the Exam table and that is passed between
 * Android components as a Parcelable. Setters fill in the ids, question type, score, material
 * details and the nested option and outline lists, and genId builds the primary key from four of
 * those ids. The user's answer lives in an attached ExamRecord: addUserChoice creates it on first
 * use, and removeUserChoice drops it once no choice is left, so isSelect() only reports whether a
 * record exists. writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.draremex.sifaapplication.bean.exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * describe ： 习题实体类.
 * <p/>
 */
@Table(value = "Exam")
public class Exam implements Parcelable, Serializable {

    /**
     * The key is assigned by the app itself rather than generated by the database, so id has to be
     * supplied through setId or genId.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    /**
     * Material flag kept as text; it starts as "No" until a setter or a parcel read replaces it.
     */
    private String isMaterial = "No";
    private int isPaper;        //是否为试卷
    private String questionTypeName;                             //试题题型名称
    private int questionTypeId;                             //试题题型id
    private int paperId;                                    // 试卷id
    private double score;                                     //试题分值
    private int sequence;                                   //试题号，在试卷中出现的位置
    private String scoringRules;                            //评分规则
    private int outlineId;
    private int materiaId;
    @Ignore
    private boolean isSelect;
    /**
     * Not stored with the question; holds the current answer attempt, created by addUserChoice and
     * released by removeUserChoice.
     */
    @Ignore
    private ExamRecord examRecord;

    private String materialName;
    private String materialTypeNamee;
    private String materialIsPastPaper;
    private String materialPastPaperNo;

    private int examQuestionId;
    private String title;
    private String isPastPaper;
    private String pastPaperNo;
    private String analysis;
    private String examResult;
    private String correctRate;
    private int hasdoneNum;
    private int categoryId;
    private int subjectId;
    private List<OutlineVosEntity> outlineVos;
    /**
     * On an answer-type question, an empty list here makes addUserChoice and removeUserChoice
     * treat the answer as a single free entry instead of a set of picked options.
     */
    private List<ExamOptionVosEntity> examOptionVos;
    private QuestionAnalysisVO analysisVO;

    private String subjectTitle;
    private String partTitle;
    private String paperNameTitle;
    private long createAt;
    private String paperTitle;
    private int paperCategoryId;

    private int isDayExam;

    private int isErrorBook;

    public int getIsDayExam() {
        return isDayExam;
    }

    public void setIsDayExam(int isDayExam) {
        this.isDayExam = isDayExam;
    }

    public int getIsErrorBook() {
        return isErrorBook;
    }

    public void setIsErrorBook(int isErrorBook) {
        this.isErrorBook = isErrorBook;
    }

    /**
     * Leaves every field at its default, including a null id, until setters, setId or genId fill
     * them.
     */
    public Exam() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Because categoryId is joined to an empty string first, every later + is string
     * concatenation, not addition: categoryId 1, subjectId 2, outlineId 30 and examQuestionId 4
     * give "12304" rather than 37.
     */
    public void genId() {
        //categoryId+subjectId+outlineId+examQuestionId
        this.id = categoryId + "" + subjectId + outlineId + examQuestionId;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public String getPaperNameTitle() {
        return paperNameTitle;
    }

    public void setPaperNameTitle(String paperNameTitle) {
        this.paperNameTitle = paperNameTitle;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public void setPaperCategoryId(int paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }


    public String getScoringRules() {
        return scoringRules;
    }

    public void setScoringRules(String scoringRules) {
        this.scoringRules = scoringRules;
    }


    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public ExamRecord getExamRecord() {
        return examRecord;
    }

    public void setExamRecord(ExamRecord examRecord) {
        this.examRecord = examRecord;
    }

    /**
     * True exactly when an answer record is attached, so it follows addUserChoice and
     * removeUserChoice without needing the stored flag.
     */
    public boolean isSelect() {
        return examRecord != null;
    }

    /**
     * Records option as the user's answer, building the ExamRecord on first use. Every call,
     * whether or not the record is new, puts the status back to NOT_SHOW_ANALYZE before the
     * type-specific handling.
     */
    public void addUserChoice(String option) {
        // The new record copies this question's ids, paper and day-exam flags, titles and
        // createAt, the uid from SPUtils and the current time. genId runs only after the category,
        // subject, outline, paper and exam ids are on it, and setExam links the record back to
        // this object.
        if (examRecord == null) {
            examRecord = new ExamRecord();
            examRecord.setCategoryId(getCategoryId());
            examRecord.setSubjectId(getSubjectId());
            examRecord.setOutlineId(getOutlineId());
            examRecord.setPaperId(getPaperId());
            examRecord.setId(getId());
            examRecord.setIsPaper(isPaper);
            examRecord.setIsDayExam(isDayExam);
            examRecord.setExamId(getId());
            examRecord.setUid(SPUtils.getInstance(SiFaApplication.getContext()).getUid());
            examRecord.setDoExamTime(System.currentTimeMillis());
            examRecord.genId();
            examRecord.setSubjectTitle(subjectTitle);
            examRecord.setPartTitle(partTitle);
            examRecord.setPaperNameTitle(paperNameTitle);
            examRecord.setExam(this);
            examRecord.setIsPaper(isPaper);
            examRecord.setCreateAt(getCreateAt());
        }
        examRecord.setStatus(ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE);
        List<String> stringList = examRecord.getUserChoiceOption();
        // Answer-type questions with no options keep only the latest entry: it replaces whatever
        // was stored and the record is marked RIGHT.
        if (ExamUtil.isAnswerExam(questionTypeName) && examOptionVos.size() == 0) {
            examRecord.getUserChoiceOption().clear();
            examRecord.getUserChoiceOption().add(option);
            examRecord.setStatus(ExamRecord.ExamRecordStatus.RIGHT);
        } else {
            // Other types collect options without duplicates: picking A, then C, then A again
            // leaves [A, C].
            if (!stringList.contains(option)) {
                examRecord.getUserChoiceOption().add(option);
            }
        }
    }

    /**
     * Copies whether a record exists into the isSelect field, which is the value writeToParcel
     * sends.
     */
    private void refreshSelect() {
        if (examRecord != null) {
            this.isSelect = true;
        } else {
            this.isSelect = false;
        }
    }

    /**
     * Undoes a choice; when no record exists it does nothing.
     */
    public void removeUserChoice(String option) {
        if (examRecord != null) {
            List<String> stringList = examRecord.getUserChoiceOption();
            // For answer-type questions without options, the whole entry is dropped and the status
            // returns to NORMAL.
            if (ExamUtil.isAnswerExam(questionTypeName) && examOptionVos.size() == 0) {
                stringList.clear();
                examRecord.setStatus(ExamRecord.ExamRecordStatus.NORMAL);
            } else {
                // Removing an option that is not in the list leaves the list as it was.
                if (stringList != null && stringList.size() > 0) {
                    stringList.remove(option);
                }
            }
            // Once no choice remains the record is released, so isSelect() turns false. For
            // example, [A, C] minus C keeps the record holding [A], and then minus A clears it.
            if (stringList.size() == 0) {
                this.examRecord = null;
            }
        }
    }

    /**
     * Rebuilds an Exam through the protected constructor; newArray only allocates an empty array
     * of the requested size.
     */
    public static final Creator<Exam> CREATOR = new Creator<Exam>() {
        @Override
        public Exam createFromParcel(Parcel in) {
            return new Exam(in);
        }

        @Override
        public Exam[] newArray(int size) {
            return new Exam[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods; otherwise every later value is read from the wrong position.
     */
    protected Exam(Parcel in) {
        this.questionTypeName = in.readString();
        this.questionTypeId = in.readInt();
        this.paperTitle = in.readString();
        this.paperId = in.readInt();
        this.score = in.readDouble();
        this.sequence = in.readInt();
        this.scoringRules = in.readString();
        // The selection flag arrives as one byte: 0 means false and any other value means true.
        this.isSelect = in.readByte() != 0;
        // The answer record here, and the analysis object at the end, travel as Serializable, so
        // they and everything they reference must be serializable.
        this.examRecord = (ExamRecord) in.readSerializable();

        this.isMaterial = in.readString();
        this.materiaId = in.readInt();
        this.materialName = in.readString();
        this.materialTypeNamee = in.readString();
        this.materialIsPastPaper = in.readString();
        this.materialPastPaperNo = in.readString();

        this.examQuestionId = in.readInt();
        this.title = in.readString();
        this.isPastPaper = in.readString();
        this.pastPaperNo = in.readString();
        this.analysis = in.readString();
        this.examResult = in.readString();
        this.correctRate = in.readString();
        this.hasdoneNum = in.readInt();
        this.categoryId = in.readInt();
        this.subjectId = in.readInt();
        this.id = in.readString();
        this.outlineId = in.readInt();
        // Empty lists are created first because readList fills an existing list rather than
        // returning a new one.
        this.outlineVos = new ArrayList<>();
        in.readList(this.outlineVos, List.class.getClassLoader());
        this.examOptionVos = new ArrayList<>();
        in.readList(this.examOptionVos, List.class.getClassLoader());
        this.analysisVO = (QuestionAnalysisVO) in.readSerializable();
    }

    public String getIsMaterial() {
        return isMaterial;
    }

    public void setIsMaterial(String isMaterial) {
        this.isMaterial = isMaterial;
    }

    public int getMateriaId() {
        return materiaId;
    }

    public void setMateriaId(int materiaId) {
        this.materiaId = materiaId;
    }

    public String getMaterialIsPastPaper() {
        return materialIsPastPaper;
    }

    public void setMaterialIsPastPaper(String materialIsPastPaper) {
        this.materialIsPastPaper = materialIsPastPaper;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialPastPaperNo() {
        return materialPastPaperNo;
    }

    public void setMaterialPastPaperNo(String materialPastPaperNo) {
        this.materialPastPaperNo = materialPastPaperNo;
    }

    public String getMaterialTypeNamee() {
        return materialTypeNamee;
    }

    public void setMaterialTypeNamee(String materialTypeNamee) {
        this.materialTypeNamee = materialTypeNamee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the layout that the protected constructor reads back. Fields not written here, among
     * them isPaper, isDayExam, isErrorBook, paperCategoryId, createAt, subjectTitle, partTitle and
     * paperNameTitle, arrive on the other side with their default values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionTypeName);
        dest.writeInt(this.questionTypeId);
        dest.writeString(this.paperTitle);
        dest.writeInt(this.paperId);
        dest.writeDouble(this.score);
        dest.writeInt(this.sequence);
        dest.writeString(this.scoringRules);
        // Sends the stored isSelect field, not the result of isSelect(); the field changes only
        // through refreshSelect or a parcel read.
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.examRecord);

        dest.writeString(this.isMaterial);
        dest.writeInt(this.materiaId);
        dest.writeString(this.materialName);
        dest.writeString(this.materialTypeNamee);
        dest.writeString(this.materialIsPastPaper);
        dest.writeString(this.materialPastPaperNo);

        dest.writeInt(this.examQuestionId);
        dest.writeString(this.title);
        dest.writeString(this.isPastPaper);
        dest.writeString(this.pastPaperNo);
        dest.writeString(this.analysis);
        dest.writeString(this.examResult);
        dest.writeString(this.correctRate);
        dest.writeInt(this.hasdoneNum);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.subjectId);

        dest.writeString(this.id);
        dest.writeInt(this.outlineId);
        dest.writeList(this.outlineVos);
        dest.writeList(this.examOptionVos);
        dest.writeSerializable(this.analysisVO);
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsPastPaper(String isPastPaper) {
        this.isPastPaper = isPastPaper;
    }

    public void setPastPaperNo(String pastPaperNo) {
        this.pastPaperNo = pastPaperNo;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setExamResult(String examResult) {
        this.examResult = examResult;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public void setHasdoneNum(int hasdoneNum) {
        this.hasdoneNum = hasdoneNum;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setOutlineVos(List<OutlineVosEntity> outlineVos) {
        this.outlineVos = outlineVos;
    }

    public void setExamOptionVos(List<ExamOptionVosEntity> examOptionVos) {
        this.examOptionVos = examOptionVos;
    }

    public int getExamQuestionId() {
        return examQuestionId;
    }

    public String getTitle() {
        return title;
    }

    public String getIsPastPaper() {
        return isPastPaper;
    }

    public String getPastPaperNo() {
        return pastPaperNo;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getExamResult() {
        return examResult;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public int getHasdoneNum() {
        return hasdoneNum;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }


    public int getOutlineId() {
        return outlineId;
    }


    public List<OutlineVosEntity> getOutlineVos() {
        return outlineVos;
    }

    public List<ExamOptionVosEntity> getExamOptionVos() {
        return examOptionVos;
    }

    public QuestionAnalysisVO getAnalysisVO() {
        return analysisVO;
    }

    public void setAnalysisVO(QuestionAnalysisVO analysisVO) {
        this.analysisVO = analysisVO;
    }

    /**
     * One outline node attached to a question. It is Serializable so that it can travel inside the
     * parcel list.
     */
    public static class OutlineVosEntity implements Serializable {


        /**
         * Compares only six int fields: outlineId, sequence, parentId, initialId, categoryId and
         * subjectId. Number, rightNum, name, starLevel, yearCount and score are ignored, so two
         * entries that differ only in those count as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            OutlineVosEntity item = (OutlineVosEntity) obj;
            return this.outlineId == item.outlineId && this.sequence == item.sequence &&
                this.parentId == item.parentId && this.initialId == item.initialId &&
                this.categoryId == item.categoryId && this.subjectId == item.subjectId;
        }

        @Override
        public int hashCode() {
            // Combines the same six fields as equals, multiplying by 31 at each step, so equal
            // entries share a hash. With all six set to 1 the result is 29583456; large values
            // wrap around in int arithmetic.
            int result = outlineId;
            result = 31 * result + sequence;
            result = 31 * result + parentId;
            result = 31 * result + initialId;
            result = 31 * result + categoryId;
            result = 31 * result + subjectId;
            return result;
        }

        /**
         * 代表章、节等的序列
         */
        private String number;
        private String rightNum;
        private int outlineId;
        private String name;
        private int sequence;
        private int parentId;
        private int initialId;
        private int categoryId;
        private int subjectId;
        private int starLevel;//重点指数
        private int yearCount;//年份标签
        private double score;//当前章节的得分

        public void setNumber(String number) {
            this.number = number;
        }

        public void setRightNum(String rightNum) {
            this.rightNum = rightNum;
        }

        public void setOutlineId(int outlineId) {
            this.outlineId = outlineId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setInitialId(int initialId) {
            this.initialId = initialId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void getNumber(String number) {
            this.number = number;
        }

        public void getRightNum(String rightNum) {
            this.rightNum = rightNum;
        }

        public int getOutlineId() {
            return outlineId;
        }

        public String getName() {
            return name;
        }

        public int getSequence() {
            return sequence;
        }

        public int getParentId() {
            return parentId;
        }

        public int getInitialId() {
            return initialId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public int getYearCount() {
            return yearCount;
        }

        public void setYearCount(int yearCount) {
            this.yearCount = yearCount;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }

    /**
     * One answer option held as two strings, with no equals override, so two instances with the
     * same text remain distinct objects.
     */
    public static class ExamOptionVosEntity implements Serializable {

        private String optionContent;
        private String optionName;

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }

        public String getOptionName() {
            return optionName;
        }

        public String getOptionContent() {
            return optionContent;
        }

        /**
         * Produces a debug form such as ExamOptionVosEntity{optionContent='x', optionName='A'}; a
         * null field prints as null.
         */
        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("ExamOptionVosEntity{");
            sb.append("optionContent='").append(optionContent).append('\'');
            sb.append(", optionName='").append(optionName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
