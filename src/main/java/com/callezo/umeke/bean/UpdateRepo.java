/*
 * Envelope whose payload is one ObjectBean of four Strings and a Long.
 */
package com.callezo.umeke.bean;

public class UpdateRepo {

    public ObjectBean object;
    public String message;
    public Integer code;

    /**
     * Static nested, so it can be created without an UpdateRepo instance.
     */
    public static class ObjectBean {

        public String apma;
        public String apad;
        public String apve;
        public String apna;
        public Long crti;
    }
}
