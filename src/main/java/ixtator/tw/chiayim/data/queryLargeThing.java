/*
 * Holds a DATA list of DATABean records, each a set of twelve string fields with plain getters and
 * setters. Nothing here validates or converts values, so dates, status codes and picture fields go
 * in and come out as the same text. Unlike ReplyComments, neither class implements Serializable or
 * overrides toString.
 */
package ixtator.tw.chiayim.data;

import java.util.List;

public class queryLargeThing {

    /**
     * DATA stays null until setDATA or a deserializer fills it; getDATA returns that list
     * reference uncopied, so edits through it change this object.
     */
    private List<DATABean> DATA;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    /**
     * Without a toString override, printing an entry shows only the class name and hash code, not
     * its field values.
     */
    public static class DATABean {

        private String SERIAL;
        private String NAME;
        private String TEL;
        private String EMAIL;
        private String ADDR;
        private String NOTE;
        private String TYPE;
        private String ITEM;
        private String PIC1;
        private String PIC2;
        private String STATUS;
        private String CRTDATE;

        public String getSERIAL() {
            return SERIAL;
        }

        public void setSERIAL(String SERIAL) {
            this.SERIAL = SERIAL;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getTEL() {
            return TEL;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public String getADDR() {
            return ADDR;
        }

        public void setADDR(String ADDR) {
            this.ADDR = ADDR;
        }

        public String getNOTE() {
            return NOTE;
        }

        public void setNOTE(String NOTE) {
            this.NOTE = NOTE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getITEM() {
            return ITEM;
        }

        public void setITEM(String ITEM) {
            this.ITEM = ITEM;
        }

        /**
         * PIC1 and PIC2 are separate string slots; nothing here requires either to be set or ties
         * them together.
         */
        public String getPIC1() {
            return PIC1;
        }

        public void setPIC1(String PIC1) {
            this.PIC1 = PIC1;
        }

        public String getPIC2() {
            return PIC2;
        }

        public void setPIC2(String PIC2) {
            this.PIC2 = PIC2;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getCRTDATE() {
            return CRTDATE;
        }

        public void setCRTDATE(String CRTDATE) {
            this.CRTDATE = CRTDATE;
        }
    }
}
