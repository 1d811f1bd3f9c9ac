/*
 * Holds data as a tree: a message string, a list of areas that each hold road sections, and a list
 * of categories that each hold items. WasteAdapter lists the areas, Waste3Adapter one area's
 * sections, Waste4Adapter the categories and Waste5Adapter one category's items, so each nested
 * list becomes the array handed to the next adapter down.
 */
package ixtator.tw.chiayim.data;

import java.util.List;

public class LargeWaste {

    /**
     * Only a getter exists for BMSG, and nothing in this class assigns it, so getBMSG returns null
     * unless the field is written some other way.
     */
    private String BMSG;
    /**
     * Both lists stay null until set, and each adapter calls size() on the list it is given, so a
     * null list reaching an adapter fails in getCount.
     */
    private List<ROADDATABean> ROADDATA;
    private List<ITEMATABean> ITEMATA;

    public List<ROADDATABean> getROADDATA() {
        return ROADDATA;
    }

    public void setROADDATA(List<ROADDATABean> ROADDATA) {
        this.ROADDATA = ROADDATA;
    }

    public List<ITEMATABean> getITEMATA() {
        return ITEMATA;
    }

    public void setITEMATA(List<ITEMATABean> ITEMATA) {
        this.ITEMATA = ITEMATA;
    }

    public String getBMSG() {
        return BMSG;
    }

    public static class ROADDATABean {

        private String AREA;
        private List<SECBean> SEC;

        public String getAREA() {
            return AREA;
        }

        public void setAREA(String AREA) {
            this.AREA = AREA;
        }

        public List<SECBean> getSEC() {
            return SEC;
        }

        public void setSEC(List<SECBean> SEC) {
            this.SEC = SEC;
        }

        public static class SECBean {

            /**
             * SEQ is what Waste3Adapter stores in the activity's ROADDATA_SEQ on a tap, while ROAD
             * is the row text that is also copied into the road field.
             */
            private String SEQ;
            private String ROAD;

            public String getSEQ() {
                return SEQ;
            }

            public void setSEQ(String SEQ) {
                this.SEQ = SEQ;
            }

            public String getROAD() {
                return ROAD;
            }

            public void setROAD(String ROAD) {
                this.ROAD = ROAD;
            }
        }
    }

    public static class ITEMATABean {

        private String TYPE_ID;
        private String SUBJECT;
        private List<ITEMBean> ITEM;

        public String getTYPE_ID() {
            return TYPE_ID;
        }

        public void setTYPE_ID(String TYPE_ID) {
            this.TYPE_ID = TYPE_ID;
        }

        public String getSUBJECT() {
            return SUBJECT;
        }

        public void setSUBJECT(String SUBJECT) {
            this.SUBJECT = SUBJECT;
        }

        public List<ITEMBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<ITEMBean> ITEM) {
            this.ITEM = ITEM;
        }

        public static class ITEMBean {

            private String ITEM_ID;
            /**
             * ITEM_NAME is both the checkbox label and the key for selection and quantity in
             * Waste5Adapter, so items sharing a name share that state; ITEM_ID is what an uncheck
             * removes from the activity's ID list.
             */
            private String ITEM_NAME;
            private String NOTE;
            private String DAYS;
            /**
             * UNIT is appended after the quantity, as in "*3kg"; DAYS, UNIT and MAXCNT are all
             * Strings, so any numeric use needs parsing.
             */
            private String UNIT;
            private String MAXCNT;

            public String getITEM_ID() {
                return ITEM_ID;
            }

            public void setITEM_ID(String ITEM_ID) {
                this.ITEM_ID = ITEM_ID;
            }

            public String getITEM_NAME() {
                return ITEM_NAME;
            }

            public void setITEM_NAME(String ITEM_NAME) {
                this.ITEM_NAME = ITEM_NAME;
            }

            public String getNOTE() {
                return NOTE;
            }

            public void setNOTE(String NOTE) {
                this.NOTE = NOTE;
            }

            public String getDAYS() {
                return DAYS;
            }

            public void setDAYS(String DAYS) {
                this.DAYS = DAYS;
            }

            public String getUNIT() {
                return UNIT;
            }

            public void setUNIT(String UNIT) {
                this.UNIT = UNIT;
            }

            public String getMAXCNT() {
                return MAXCNT;
            }

            public void setMAXCNT(String MAXCNT) {
                this.MAXCNT = MAXCNT;
            }

        }
    }
}
