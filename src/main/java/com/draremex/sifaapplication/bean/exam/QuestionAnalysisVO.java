/*
 * Answer statistics for one question. doneCorrectRate and easyErrorAnswer stay Strings as
 * received. isFavorite is the only field with a setter, so a favourite toggle can update it in
 * place, and Serializable lets the object travel in an Intent.
 */
package com.draremex.sifaapplication.bean.exam;

import java.io.Serializable;

/**
 * describe ： 试题作答统计：做过的人数、正确率、易错项.
 */
public class QuestionAnalysisVO implements Serializable {

    private int doneCustomerCount;
    private String doneCorrectRate;
    private String easyErrorAnswer;
    private boolean isFavorite;

    public int getDoneCustomerCount() {
        return doneCustomerCount;
    }

    public String getDoneCorrectRate() {
        return doneCorrectRate;
    }

    public String getEasyErrorAnswer() {
        return easyErrorAnswer;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
