/*
 * Serializable carrier of a list of path strings. It is declared as ArrayList, which is
 * Serializable, unlike the List interface.
 */
package com.teldanex.xiaohua.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Trans implements Serializable {

    private ArrayList<String> pathList;

    public ArrayList<String> getPathList() {
        return pathList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show through.
     */
    public void setPathList(ArrayList<String> pathList) {
        this.pathList = pathList;
    }
}
