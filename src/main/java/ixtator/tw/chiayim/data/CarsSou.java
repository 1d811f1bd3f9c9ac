/*
 * Holds one car record as twelve String fields, all null until set; the accessors pass values
 * through unchanged, with no parsing or checks.
 */
package ixtator.tw.chiayim.data;

public class CarsSou {

    /**
     * The fields are public, so callers can read or write them directly and the setters are not
     * the only way in.
     */
    public String CARID;
    /**
     * ARROW is a String here, while Data keeps its ARROW as an int, so values moved between the
     * two need converting.
     */
    public String ARROW;
    public String CAPTION;
    public String X;
    public String Y;
    public String TIME;
    public String STATUS;
    public String REPCAR;
    public String ROUTE_ID;
    public String RCOLOR;
    public String WCOLOR;

    /**
     * CARPIC has no getter or setter and is reachable only through the public field.
     */
    public String CARPIC;

    public String getCARID() {
        return CARID;
    }

    public void setCARID(String CARID) {
        this.CARID = CARID;
    }

    public String getARROW() {
        return ARROW;
    }

    public void setARROW(String ARROW) {
        this.ARROW = ARROW;
    }

    public String getCAPTION() {
        return CAPTION;
    }

    public void setCAPTION(String CAPTION) {
        this.CAPTION = CAPTION;
    }

    public String getX() {
        return X;
    }

    public void setX(String X) {
        this.X = X;
    }

    public String getY() {
        return Y;
    }

    public void setY(String Y) {
        this.Y = Y;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREPCAR() {
        return REPCAR;
    }

    public void setREPCAR(String REPCAR) {
        this.REPCAR = REPCAR;
    }

    public String getROUTE_ID() {
        return ROUTE_ID;
    }

    public void setROUTE_ID(String ROUTE_ID) {
        this.ROUTE_ID = ROUTE_ID;
    }

    public String getRCOLOR() {
        return RCOLOR;
    }

    public void setRCOLOR(String RCOLOR) {
        this.RCOLOR = RCOLOR;
    }

    public String getWCOLOR() {
        return WCOLOR;
    }

    public void setWCOLOR(String WCOLOR) {
        this.WCOLOR = WCOLOR;
    }
}
