/*
 * A node of the outline tree, made recursive through children. The counts and rightRate are ints
 * read from JSON, so rightRate holds whole numbers only. children is null rather than empty when
 * the JSON omits the field, so walking the tree needs a null check.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * describe ： 知识点树的一个节点: 题数、已做题数、正确率和下级节点.
 */
public class OutLineTreeNode {
    private int id;
    private String name;
    private int examCount;
    private int doneExamCount;
    private int rightRate;
    private List<OutLineTreeNode> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getExamCount() {
        return examCount;
    }

    public int getDoneExamCount() {
        return doneExamCount;
    }

    public int getRightRate() {
        return rightRate;
    }

    public List<OutLineTreeNode> getChildren() {
        return children;
    }
}
