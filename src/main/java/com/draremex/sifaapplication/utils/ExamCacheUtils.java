/*
 * Stores a subject's outline tree as Gson JSON in SPUtils under "exam_outline_" plus the root id,
 * so saving the same root again overwrites the earlier entry.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;

import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.google.gson.Gson;

/**
 * describe ： 缓存试题大纲：每个科目的知识点树以 json 存在 SharedPreferences 里(键为根节点 id).
 */
public class ExamCacheUtils {

    public static void setExamQuestions(Context context, OutLineTreeNode outLineTreeNode) {
        SPUtils.getInstance(context).putString("exam_outline_" + outLineTreeNode.getId(), new Gson().toJson(outLineTreeNode));
    }
}
