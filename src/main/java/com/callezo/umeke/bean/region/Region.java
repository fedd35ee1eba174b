package com.callezo.umeke.bean.region;

import java.util.List;

public class Region {

    public String cnnm; // STRING, title,
    public Double upid; // Double, parent Id
    public Double reid; // Double, reid
    public String trno; // 树编号：如：001,001001
    /**
     * Regions nest through child to any depth; a leaf's child may be null.
     */
    public List<Region> child;

}
