/*
 * Models a news-list payload whose DATA field holds a list of DATABean entries, each with four
 * string fields. getEmptyData builds a placeholder payload so callers get a one-item list instead
 * of an empty or null one.
 */
package ixtator.tw.chiayim.help;

import java.util.ArrayList;
import java.util.List;

public class AllNewsData {

    public List<DATABean> DATA;

    public AllNewsData() {
    }

    /**
     * The single default DATABean has empty LINK, N_ID and TYPE and the fallback SUBJECT text, so
     * a list bound to this payload shows one placeholder row.
     */
    public static AllNewsData getEmptyData(){
        AllNewsData allNewsData = new AllNewsData();
        allNewsData.DATA = new ArrayList<>();
        allNewsData.DATA.add(new DATABean());
        return allNewsData;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        /**
         * Each field starts as a non-null default, so getters return a string even if a setter is
         * never called.
         */
        String LINK = "";
        String N_ID = "";
        String SUBJECT = "暫無資訊";
        String TYPE = "";

        public String getLINK() {
            return LINK;
        }

        public void setLINK(String LINK) {
            this.LINK = LINK;
        }

        public String getN_ID() {
            return N_ID;
        }

        public void setN_ID(String N_ID) {
            this.N_ID = N_ID;
        }

        public String getSUBJECT() {
            return SUBJECT;
        }

        public void setSUBJECT(String SUBJECT) {
            this.SUBJECT = SUBJECT;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }
}
