/*
 * Response wrapper carrying a list of regions, with status code and message.
 */
package com.callezo.umeke.bean.region;

import java.util.List;

public class RegionListRepo {

    public String message;
    public List<Region> object;
    public Integer code;

}
