/*
 * Record of nullable public fields, used as the item of CustomListRepo and the payload of
 * CustomRepo.
 */
package com.callezo.umeke.bean.custom;

public class Custom {

    /**
     * reid and usid are distinct nullable Long fields, and nothing here relates them.
     */
    public Long     reid;
    public String   skim;
    public String   tanm;
    public String   goal;
    public String   conm;
    public String   ftnm;
    public String   skil;
    public Integer  gend;
    public String   thea;
    public String   labe;
    public Integer  cose;
    public String   head;
    public String   ltnm;
    public String   mark;
    public String   them;
    public Long usid;
    public String sign;
    public String gonm;
}
