package com.draremex.sifaapplication.ui.activity.exam;

/**
 * describe ： 继续上次未做完的真题：与 ChapterResultActivity 一样打开答题页.
 */
public class ChapterExamActivity extends ChapterResultActivity {
}
