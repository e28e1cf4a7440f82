package com.draremex.sifaapplication.ui.activity.exam;

/**
 * describe ： 知识点练习的 intent extra 名：错题本、收藏和历年真题打开 ChapterResultActivity / ChapterExamActivity 时用.
 */
public class ChapterActivity {
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String EXAM_OUTLINE_ID = "EXAM_OUTLINE_ID";
    public static final String EXAM_SUBJECT_ID = "EXAM_SUBJECT_ID";
    /**
     * 答题页的 STATUS：14 错题本，4 收藏，1 真题.
     */
    public static final String WEAK_POINT = "WEAK_POINT";
    public static final String CURRENT_ERROR_PAGE = "CURRENT_ERROR_PAGE";
    public static final String IS_FOM_LAST_COLLECTION = "IS_FOM_LAST_COLLECTION";
    public static final String PATTERN_TYPE = "PATTERN_TYPE";
}
