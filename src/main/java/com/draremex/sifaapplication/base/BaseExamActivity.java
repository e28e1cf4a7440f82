package com.draremex.sifaapplication.base;

/**
 * Base of the answering, answer-sheet and report screens: the exam kind (STATUS extra), the browse
 * mode and the ids they share.
 */
public class BaseExamActivity extends BaseActivity {
    /**
     * 0 chapter practice, 1 paper, 3 smart practice, 4 favourites, 14 error book.
     */
    protected int doExamType;
    /**
     * 0 answering; anything else only shows the questions.
     */
    protected int browseMode;
    protected int subjectId;
    protected int outlineId;
    protected int paperId;

    protected boolean isPaperModel() {
        return doExamType == 1;
    }

    protected void setStyle() {
    }
}
