/*
 * Holds a response made of a message, a status and a list of entries, each carrying one string for
 * iOS and one for Android, with plain getter and setter pairs and no checks.
 */
package ixtator.tw.chiayim.data;

import java.util.List;

public class AppVersion {

    private String MSG;
    private String STATUS;
    /**
     * DATA is null until setDATA runs, and getDATA returns the stored list itself.
     */
    private List<DATABean> DATA;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        private String IOS;
        private String ANDROID;

        public String getIOS() {
            return IOS;
        }

        public void setIOS(String IOS) {
            this.IOS = IOS;
        }

        public String getANDROID() {
            return ANDROID;
        }

        public void setANDROID(String ANDROID) {
            this.ANDROID = ANDROID;
        }
    }
}
