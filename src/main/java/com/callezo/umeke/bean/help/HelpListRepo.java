package com.callezo.umeke.bean.help;

import java.util.List;

/**
 * Envelope whose payload is a list of Help trees, without a total.
 */
public class HelpListRepo {

    public String  message;
    public Integer code;
    public List<Help> object;
}
