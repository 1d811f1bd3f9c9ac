/*
 * Wraps a list response: a MSG string plus DATA, a list of DATABean entries, each holding one
 * record's fields as strings. Both classes implement Serializable, so a populated object can go
 * through Java serialization, though the list passes only if the List implementation given to
 * setDATA is itself serializable. Accessors store and return references as they are, without
 * copying or checking.
 */
package ixtator.tw.chiayim.data;

import java.io.Serializable;
import java.util.List;

public class ReplyComments implements Serializable {


    /**
     * MSG : LIST
     */

    private String MSG;
    private List<DATABean> DATA;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    /**
     * Returns the stored list itself, so a caller's add or remove changes this object's DATA; it
     * is null until setDATA or deserialization fills it.
     */
    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    /**
     * Every field is a String, including CRTDATE and STATUS, so dates and status codes need
     * parsing by whoever reads them.
     */
    public static class DATABean implements Serializable {

        private String ID;
        private String SERIAL;
        private String CATE;
        private String AREA;
        private String CRTDATE;
        private String NAME;
        private String TITLE;
        private String TEL;
        private String CONTENT;
        private String REPLY;
        private String STATUS;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSERIAL() {
            return SERIAL;
        }

        public void setSERIAL(String SERIAL) {
            this.SERIAL = SERIAL;
        }

        public String getCATE() {
            return CATE;
        }

        public void setCATE(String CATE) {
            this.CATE = CATE;
        }

        public String getAREA() {
            return AREA;
        }

        public void setAREA(String AREA) {
            this.AREA = AREA;
        }

        public String getCRTDATE() {
            return CRTDATE;
        }

        public void setCRTDATE(String CRTDATE) {
            this.CRTDATE = CRTDATE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getTEL() {
            return TEL;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getREPLY() {
            return REPLY;
        }

        public void setREPLY(String REPLY) {
            this.REPLY = REPLY;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        /**
         * Lists all eleven fields in declaration order, each quoted; a null field prints as 'null'
         * inside the quotes, e.g. TEL='null', so it cannot be told apart from the text null.
         */
        @Override
        public String toString() {
            return "DATABean{" +
                    "ID='" + ID + '\'' +
                    ", SERIAL='" + SERIAL + '\'' +
                    ", CATE='" + CATE + '\'' +
                    ", AREA='" + AREA + '\'' +
                    ", CRTDATE='" + CRTDATE + '\'' +
                    ", NAME='" + NAME + '\'' +
                    ", TITLE='" + TITLE + '\'' +
                    ", TEL='" + TEL + '\'' +
                    ", CONTENT='" + CONTENT + '\'' +
                    ", REPLY='" + REPLY + '\'' +
                    ", STATUS='" + STATUS + '\'' +
                    '}';
        }
    }
}
