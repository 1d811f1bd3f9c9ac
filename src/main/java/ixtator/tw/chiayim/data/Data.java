/*
 * Holds one record of seventeen public fields, mostly Strings plus an int ARROW and a list of
 * Pline objects. The constructor fills only SEQ, ROUTE_ID, CAPTION and TIME; the rest stay null,
 * or 0 for ARROW, until set through a field or setter. Accessors cover thirteen of the fields, and
 * toString prints all seventeen.
 */
package ixtator.tw.chiayim.data;

import java.util.List;

public class Data{
    public String SEQ;
    public String ROUTE_ID;
    public String CAPTION;
    public String CAR;
    public String TIME;
    public String X;
    public String Y;
    public String SORT;
    public String COLOR;
    public List<Pline> PLINE;
    public String RDAY;
    /**
     * ARROW is an int defaulting to 0, unlike CarsSou, which keeps its ARROW as a String.
     */
    public int ARROW;
    public String RECAR;
    /**
     * RCAR, RTIME, RERCAR and R_NOTE have no getter or setter and are reached only through the
     * public fields.
     */
    public String RCAR;
    public String RTIME;
    public String RERCAR;
    public String R_NOTE;

    /**
     * For example, new Data("7", "R2", "cap", "08:00") leaves CAR, X, Y and PLINE null and ARROW
     * at 0.
     */
    public Data(String SEQ, String ROUTE_ID, String CAPTION, String TIME) {
        this.SEQ = SEQ;
        this.ROUTE_ID = ROUTE_ID;
        this.CAPTION = CAPTION;
        this.TIME = TIME;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and null ones print as 'null'; ARROW and
        // PLINE print bare, PLINE through List.toString and each Pline's own toString, so SEQ "7"
        // appears as SEQ='7'.
        return "Data{" +
                "SEQ='" + SEQ + '\'' +
                ", ROUTE_ID='" + ROUTE_ID + '\'' +
                ", CAPTION='" + CAPTION + '\'' +
                ", CAR='" + CAR + '\'' +
                ", TIME='" + TIME + '\'' +
                ", X='" + X + '\'' +
                ", Y='" + Y + '\'' +
                ", SORT='" + SORT + '\'' +
                ", COLOR='" + COLOR + '\'' +
                ", PLINE=" + PLINE +
                ", RDAY='" + RDAY + '\'' +
                ", ARROW=" + ARROW +
                ", RECAR='" + RECAR + '\'' +
                ", RCAR='" + RCAR + '\'' +
                ", RTIME='" + RTIME + '\'' +
                ", RERCAR='" + RERCAR + '\'' +
                ", R_NOTE='" + R_NOTE + '\'' +
                '}';
    }

    public String getSEQ() {
        return SEQ;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }

    public String getROUTE_ID() {
        return ROUTE_ID;
    }

    public void setROUTE_ID(String ROUTE_ID) {
        this.ROUTE_ID = ROUTE_ID;
    }

    public String getCAPTION() {
        return CAPTION;
    }

    public void setCAPTION(String CAPTION) {
        this.CAPTION = CAPTION;
    }

    public String getCAR() {
        return CAR;
    }

    public void setCAR(String CAR) {
        this.CAR = CAR;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getX() {
        return X;
    }

    public void setX(String x) {
        X = x;
    }

    public String getY() {
        return Y;
    }

    public void setY(String y) {
        Y = y;
    }

    public String getSORT() {
        return SORT;
    }

    public void setSORT(String SORT) {
        this.SORT = SORT;
    }

    public String getCOLOR() {
        return COLOR;
    }

    public void setCOLOR(String COLOR) {
        this.COLOR = COLOR;
    }

    public List<Pline> getPLINE() {
        return PLINE;
    }

    public void setPLINE(List<Pline> PLINE) {
        this.PLINE = PLINE;
    }

    public String getRDAY() {
        return RDAY;
    }

    public void setRDAY(String RDAY) {
        this.RDAY = RDAY;
    }

    public int getARROW() {
        return ARROW;
    }

    public void setARROW(int ARROW) {
        this.ARROW = ARROW;
    }

    public String getRECAR() {
        return RECAR;
    }

    public void setRECAR(String RECAR) {
        this.RECAR = RECAR;
    }
}
