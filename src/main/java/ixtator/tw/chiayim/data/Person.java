/*
 * Holds one vehicle record as a flat set of fields, most of them strings, with a getter and setter
 * for each field. The fields are public, so callers can read and write them directly as well as
 * through the accessors, and neither path checks or converts anything. Coordinates, speed, time
 * and status text stay as strings, and only EngineTrans, Quality (int) and Humid, Temp (float) are
 * numeric. Numeric fields start at 0 and strings at null, so an unset value and a received zero
 * look the same.
 */
package ixtator.tw.chiayim.data;

/**
 * 建立資料實體
 */
public class Person {

    /**
     * 匹配API 指定項目車籍
     */
    public String Lincence;
   /**
     * 匹配API 指定ID
     */
    public String ID;

    /**
     * 匹配API 指定即時狀態
     */
    public String STATUS;

    /**
     * 匹配API 指定狀態轉換成數值
     */
    public String Status_int;

    /**
     * 匹配API 指定經度
     */
    public String X;

    /**
     * 匹配API 指定緯度
     */
    public String Y;

    /**
     * 匹配API 指定速度
     */
    public String SPEED;

    /**
     * 匹配API 指定地點
     */
    public String LOC;

    /**
     * 匹配API 指定回傳時間
     */
    public String DT;

    /**
     * 匹配API 指定IP
     */
    public String IP;

    /**
     * 匹配API 指定方向
     */
    public String DIR;

    /**
     * 匹配API 指定車主
     */
    public String DRIVER;

    /**
     *  匹配API 指定車主手機
     */
    public String DVRTEL;

    /**
     *  匹配API 指定車種
     */
    public String Car_Assort;

    /**
     *  匹配API 指定車輛編號
     */
    public String Car_No;

    /**
     *  匹配API 指定車主公司
     */
    public String CorpName;

    /**
     *  匹配API 指定車主部門
     */
    public String DEPT;

    /**
     *  匹配API 指定車主公司電話
     */
    public String Cartel;

    /**
     *  匹配API 指定引擎狀態
     */
    public int EngineTrans;

    /**
     *  匹配API 指定濕度
     */
    public float Humid;

    /**
     *  匹配API 指定訊號品質
     */
    public int Quality;

    /**
     *  匹配API 指定尾燈
     */
    public String TAIL;

    /**
     *  匹配API 指定車內溫度
     */
    public float Temp;

    /**
     *  匹配API 指定溫度
     */
    public String temper;

    public String getLincence() {
        return Lincence;
    }

    /**
     * Stores the value as given with no check; assigning the public field directly has the same
     * effect.
     */
    public void setLincence(String Lincence) {
        this.Lincence = Lincence;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Status_int is declared as a String, so this returns whatever text was stored, or null if it
     * was never set; any numeric use needs parsing by the caller.
     */
    public String getStatus_int() {
        return Status_int;
    }

    public void setStatus_int(String Status_int) {
        this.Status_int = Status_int;
    }

    /**
     * X and Y come back exactly as stored; nothing parses them, so a caller turning them into
     * numbers must handle null or non-numeric text itself.
     */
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

    public String getSPEED() {
        return SPEED;
    }

    public void setSPEED(String SPEED) {
        this.SPEED = SPEED;
    }

    public String getLOC() {
        return LOC;
    }

    public void setLOC(String LOC) {
        this.LOC = LOC;
    }

    public String getDT() {
        return DT;
    }

    public void setDT(String DT) {
        this.DT = DT;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getDIR() {
        return DIR;
    }

    public void setDIR(String DIR) {
        this.DIR = DIR;
    }

    /**
     * temper is a String and is separate from the float Temp; setting one leaves the other
     * unchanged.
     */
    public String getTemper() {
        return temper;
    }

    public void setTemper(String temper) {
        this.temper = temper;
    }

    public String getDRIVER() {
        return DRIVER;
    }

    public void setDRIVER(String DRIVER) {
        this.DRIVER = DRIVER;
    }

    public String getDVRTEL() {
        return DVRTEL;
    }

    public void setDVRTEL(String DVRTEL) {
        this.DVRTEL = DVRTEL;
    }

    public String getCar_Assort() {
        return Car_Assort;
    }

    public void setCar_Assort(String Car_Assort) {
        this.Car_Assort = Car_Assort;
    }

    public String getCar_No() {
        return Car_No;
    }

    public void setCar_No(String Car_No) {
        this.Car_No = Car_No;
    }

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String CorpName) {
        this.CorpName = CorpName;
    }

    public String getDEPT() {
        return DEPT;
    }

    public void setDEPT(String DEPT) {
        this.DEPT = DEPT;
    }

    public String getCartel() {
        return Cartel;
    }

    public void setCartel(String Cartel) {
        this.Cartel = Cartel;
    }

    /**
     * Returns 0 both when EngineTrans was set to 0 and when it was never set, since int fields
     * default to 0.
     */
    public int getEngineTrans() {
        return EngineTrans;
    }

    public void setEngineTrans(int EngineTrans) {
        this.EngineTrans = EngineTrans;
    }

    /**
     * Humid defaults to 0.0f, so an unset reading cannot be told apart from a stored zero.
     */
    public float getHumid() {
        return Humid;
    }

    public void setHumid(float Humid) {
        this.Humid = Humid;
    }

    public int getQuality() {
        return Quality;
    }

    public void setQuality(int Quality) {
        this.Quality = Quality;
    }

    public String getTAIL() {
        return TAIL;
    }

    public void setTAIL(String TAIL) {
        this.TAIL = TAIL;
    }

    /**
     * Temp is the float reading; the String temper is kept on its own and is not derived from it.
     */
    public float getTemp() {
        return Temp;
    }

    public void setTemp(float Temp) {
        this.Temp = Temp;
    }
}
