/*
 * Response whose data is the root OutLineTreeNode. The whole tree hangs below the root through
 * children.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * describe ： 知识点(大纲)树, data 为根节点.
 */
public class OutLineTreeWrapper extends BaseInfo {

    private OutLineTreeNode data;

    public OutLineTreeNode getData() {
        return data;
    }
}
