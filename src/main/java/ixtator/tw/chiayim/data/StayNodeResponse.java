/*
 * Models a Gson-parsed response in which the top-level DATA, CX, CY, MSG and STATUS keys map
 * through @SerializedName onto lowercase fields, and DATA is a list of StayNodeData entries. Each
 * entry carries string fields plus one nested SCHTIMEDTO holding seven G_Dn/R_Dn string pairs.
 * Accessors keep the uppercase JSON key names, so getDATA reads the field data, getCX reads cx,
 * and so on. The static getGDayList and getRDayList turn a '、'-separated string passed in by the
 * caller into a list.
 */
package ixtator.tw.chiayim.data;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StayNodeResponse {
    /**
     * Gson matches JSON keys to the annotation value, not the field name, so renaming the field is
     * harmless but changing the string breaks the mapping for that key.
     */
    @SerializedName("DATA")
    private List<StayNodeData> data;


    /**
     * CX and CY stay strings; nothing here converts them to numbers.
     */
    @SerializedName("CX")
    private String cx;

    @SerializedName("CY")
    private String cy;

    @SerializedName("MSG")
    private String msg;

    /**
     * STATUS here is the response-level status string, separate from any per-entry field.
     */
    @SerializedName("STATUS")
    private String status;

    /**
     * Returns the stored list reference; it stays null if the JSON had no DATA key.
     */
    public List<StayNodeData> getDATA() {
        return data;
    }

    public void setDATA(List<StayNodeData> data) {
        this.data = data;
    }

    public String getCX() {
        return cx;
    }

    public void setCX(String cx) {
        this.cx = cx;
    }

    public String getCY() {
        return cy;
    }

    public void setCY(String cy) {
        this.cy = cy;
    }

    public String getMSG() {
        return msg;
    }

    public void setMSG(String msg) {
        this.msg = msg;
    }

    public String getSTATUS() {
        return status;
    }

    public void setSTATUS(String status) {
        this.status = status;
    }

    /**
     * One entry of DATA; every value is a string as read from JSON, except SCHTIME, which Gson
     * builds into a nested object.
     */
    public static class StayNodeData {
        @SerializedName("SEQ")
        private String seq;

        @SerializedName("CAPTION")
        private String caption;

        @SerializedName("TIME")
        private String time;

        @SerializedName("X")
        private String x;

        @SerializedName("Y")
        private String y;

        @SerializedName("STIME")
        private String sTime;

        /**
         * rDay holds the raw '、'-separated text; pass it to getRDayList to get the separate parts.
         */
        @SerializedName("RDAY")
        private String rDay;

        @SerializedName("RTIME")
        private String rTime;

        /**
         * gDay keeps the raw '、'-separated text; getGDayList splits it on demand.
         */
        @SerializedName("GDAY")
        private String gDay;

        /**
         * The field is declared as a single object, so SCHTIME must arrive as a
         * JSON object. An array there makes Gson fail the whole parse.
         */
        @SerializedName("SCHTIME")
        private SCHTIMEDTO schTime;

        public String getSEQ() {
            return seq;
        }

        public void setSEQ(String seq) {
            this.seq = seq;
        }

        public String getCAPTION() {
            return caption;
        }

        public void setCAPTION(String caption) {
            this.caption = caption;
        }

        public String getTIME() {
            return time;
        }

        public void setTIME(String time) {
            this.time = time;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getSTIME() {
            return sTime;
        }

        public void setSTIME(String sTime) {
            this.sTime = sTime;
        }

        public String getRDAY() {
            return rDay;
        }

        public void setRDAY(String rDay) {
            this.rDay = rDay;
        }

        public String getRTIME() {
            return rTime;
        }

        public void setRTIME(String rTime) {
            this.rTime = rTime;
        }

        /**
         * Unlike the other accessors, this pair is named GDay rather than after the JSON key GDAY;
         * Gson uses the field annotation, so parsing is unaffected.
         */
        public String getGDay() {
            return gDay;
        }

        public void setGDay(String gDay) {
            this.gDay = gDay;
        }

        public SCHTIMEDTO getSCHTIME() {
            return schTime;
        }

        public void setSCHTIME(SCHTIMEDTO schTime) {
            this.schTime = schTime;
        }

        /**
         * schTime is printed through its own toString, or as null when absent.
         */
        @Override
        public String toString() {
            return "StayNodeData{" +
                    "seq='" + seq + '\'' +
                    ", caption='" + caption + '\'' +
                    ", time='" + time + '\'' +
                    ", x='" + x + '\'' +
                    ", y='" + y + '\'' +
                    ", sTime='" + sTime + '\'' +
                    ", rDay='" + rDay + '\'' +
                    ", rTime='" + rTime + '\'' +
                    ", gDay='" + gDay + '\'' +
                    ", schTime=" + schTime +
                    '}';
        }

        /**
         * Splits on '、' and wraps the parts with Arrays.asList, giving a fixed-size list whose add
         * or remove throws UnsupportedOperationException. Example: "A、B" gives [A, B]; "A、" gives
         * [A] because split drops trailing empty parts, while "、A" gives ["", A]. An empty string
         * returns the immutable empty list, and null throws NullPointerException from isEmpty.
         */
        public static List<String> getGDayList(String gDay) {
            return gDay.isEmpty() ? Collections.emptyList() : Arrays.asList(gDay.split("、"));
        }

        /**
         * Same splitting as getGDayList, applied to an rDay string; the two methods share no state
         * and either may be called on its own.
         */
        public static List<String> getRDayList(String rDay) {
            return rDay.isEmpty() ? Collections.emptyList() : Arrays.asList(rDay.split("、"));
        }

        /**
         * Seven G_Dn/R_Dn string pairs, n from 1 to 7, each mapped from the JSON key of the same
         * name; no method here pairs or interprets them, so readers pick the getter for the index
         * they need.
         */
        public static class SCHTIMEDTO {
            /**
             * A key missing from the SCHTIME object leaves its field null rather than failing the
             * parse.
             */
            @SerializedName("G_D1")
            private String g_D1;
            @SerializedName("R_D1")
            private String r_D1;

            @SerializedName("G_D2")
            private String g_D2;
            @SerializedName("R_D2")
            private String r_D2;

            @SerializedName("G_D3")
            private String g_D3;
            @SerializedName("R_D3")
            private String r_D3;

            @SerializedName("G_D4")
            private String g_D4;
            @SerializedName("R_D4")
            private String r_D4;

            @SerializedName("G_D5")
            private String g_D5;
            @SerializedName("R_D5")
            private String r_D5;

            @SerializedName("G_D6")
            private String g_D6;
            @SerializedName("R_D6")
            private String r_D6;

            @SerializedName("G_D7")
            private String g_D7;
            @SerializedName("R_D7")
            private String r_D7;

            public String getG_D1() {
                return g_D1;
            }

            public void setG_D1(String g_D1) {
                this.g_D1 = g_D1;
            }

            public String getR_D1() {
                return r_D1;
            }

            public void setR_D1(String r_D1) {
                this.r_D1 = r_D1;
            }

            public String getG_D2() {
                return g_D2;
            }

            public void setG_D2(String g_D2) {
                this.g_D2 = g_D2;
            }

            public String getR_D2() {
                return r_D2;
            }

            public void setR_D2(String r_D2) {
                this.r_D2 = r_D2;
            }

            public String getG_D3() {
                return g_D3;
            }

            public void setG_D3(String g_D3) {
                this.g_D3 = g_D3;
            }

            public String getR_D3() {
                return r_D3;
            }

            public void setR_D3(String r_D3) {
                this.r_D3 = r_D3;
            }

            public String getG_D4() {
                return g_D4;
            }

            public void setG_D4(String g_D4) {
                this.g_D4 = g_D4;
            }

            public String getR_D4() {
                return r_D4;
            }

            public void setR_D4(String r_D4) {
                this.r_D4 = r_D4;
            }

            public String getG_D5() {
                return g_D5;
            }

            public void setG_D5(String g_D5) {
                this.g_D5 = g_D5;
            }

            public String getR_D5() {
                return r_D5;
            }

            public void setR_D5(String r_D5) {
                this.r_D5 = r_D5;
            }

            public String getG_D6() {
                return g_D6;
            }

            public void setG_D6(String g_D6) {
                this.g_D6 = g_D6;
            }

            public String getR_D6() {
                return r_D6;
            }

            public void setR_D6(String r_D6) {
                this.r_D6 = r_D6;
            }

            public String getG_D7() {
                return g_D7;
            }

            public void setG_D7(String g_D7) {
                this.g_D7 = g_D7;
            }

            public String getR_D7() {
                return r_D7;
            }

            public void setR_D7(String r_D7) {
                this.r_D7 = r_D7;
            }

            /**
             * Prints the fields pair by pair, G before R for each index from 1 to 7, quoting each
             * value; a null prints as 'null' in quotes.
             */
            @Override
            public String toString() {
                return "SCHTIMEDTO{" +
                        "g_D1='" + g_D1 + '\'' +
                        ", r_D1='" + r_D1 + '\'' +
                        ", g_D2='" + g_D2 + '\'' +
                        ", r_D2='" + r_D2 + '\'' +
                        ", g_D3='" + g_D3 + '\'' +
                        ", r_D3='" + r_D3 + '\'' +
                        ", g_D4='" + g_D4 + '\'' +
                        ", r_D4='" + r_D4 + '\'' +
                        ", g_D5='" + g_D5 + '\'' +
                        ", r_D5='" + r_D5 + '\'' +
                        ", g_D6='" + g_D6 + '\'' +
                        ", r_D6='" + r_D6 + '\'' +
                        ", g_D7='" + g_D7 + '\'' +
                        ", r_D7='" + r_D7 + '\'' +
                        '}';
            }
        }
    }
}
