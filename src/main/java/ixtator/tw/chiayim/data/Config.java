/*
 * Keeps app-wide state in one place: a uid, lists of data, stay nodes, favourites and routes,
 * search and GPS flags, a MediaPlayer, screen density and height, and a few status strings.
 * Instance fields live on the object that getInstance creates lazily, while static fields belong
 * to the class, so setDensity and setMp write shared values whichever instance they are called on.
 * Accessors store and return the references themselves, so a caller that changes a returned list
 * or array changes it for every other caller.
 */
package ixtator.tw.chiayim.data;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ixtator.tw.chiayim.activity.FullRouteActivity;

public class Config extends Application {
    private String uid;
    private List<Data> datalist;
    private List<StayNodeResponse.StayNodeData> stayNodeList;//駐點集合
    /**
     * Both lists start empty, so their getters return a list, not null, until a setter passes
     * something else in.
     */
    private ArrayList<HashMap> ArrayList_Favourite = new ArrayList<HashMap>();
    private ArrayList ArrayList_route = new ArrayList();

    /**
     * Public, static and non-final, so any code can read or reassign this base address at run
     * time.
     */
    public static String CONNECT_IP = "https://server.example/WBS/PeoSrv.asmx/";

    private String str_seq = "x";
    /**
     * searchPointData and searchMapRouteClear stay null, and the stay-node flag false, until their
     * setters run.
     */
    private FullRouteActivity.RouteDetailData searchPointData = null;
    private String searchMapRouteClear = null;
    private boolean search_stay_node_point = false;
    /**
     * getArray_CATE returns this same array, so editing an element changes the labels every later
     * caller sees.
     */
    private String[] array_CATE = {
            "系統問題詢問",
            "班表及清運業務"
    };

    private boolean boolean_gps = false;
    private boolean boolean_gps2 = false;

    private static MediaPlayer mp;

    public static boolean boolean_read;

    private int height;
    /**
     * Static and boxed: getDensity returns null until setDensity is called, and unboxing that null
     * into a float throws NullPointerException.
     */
    private static Float density;

    //作業狀態
    private static String str_Activitystatus = "暫停中";
    private static Context Context_Activityname; //活性中的context

    /**
     * Static, starting as "A", and shared by all callers through the static accessors below.
     */
    private static String str_whether_off = "A" ;

    /**
     * Public static and never assigned in this class, so it stays null until other code sets it.
     */
    public static List<ixtator.tw.chiayim.data.LargeWaste.ROADDATABean.SECBean> secBeanList;

    private Config() {
    }

    private static Config _instance;

    /**
     * The first null test skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both passed the first test from each creating an object.
     */
    public static Config getInstance() {

        if (_instance == null) {
            synchronized (Config.class) {
                if (_instance == null)
                    _instance = new Config();
            }
        }

        return _instance;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArrayList<HashMap> getArrayList_Favourite() {
        return ArrayList_Favourite;
    }

    public void setArrayList_Favourite(ArrayList<HashMap> arrayList_Favourite) {
        ArrayList_Favourite = arrayList_Favourite;
    }

    public List<Data> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<Data> datalist) {
        this.datalist = datalist;
    }

    public ArrayList getArrayList_route() {
        return ArrayList_route;
    }

    public boolean isSearch_stay_node_point() {
        return search_stay_node_point;
    }

    public void setSearch_stay_node_point(boolean search_stay_node_point) {
        this.search_stay_node_point = search_stay_node_point;
    }

    public List<StayNodeResponse.StayNodeData> getStayNodeList() {
        return stayNodeList;
    }

    public void setStayNodeList(List<StayNodeResponse.StayNodeData> stayNodeList) {
        this.stayNodeList = stayNodeList;
    }

    public void setArrayList_route(ArrayList arrayList_route) {
        ArrayList_route = arrayList_route;
    }

    public String getStr_seq() {
        return str_seq;
    }

    public void setStr_seq(String str_seq) {
        this.str_seq = str_seq;
    }

    public FullRouteActivity.RouteDetailData getSearchPointData() {
        return searchPointData;
    }

    public void setSearchPointData(FullRouteActivity.RouteDetailData searchPointData) {
        this.searchPointData = searchPointData;
    }

    public String getSearchMapRouteClear() {
        return searchMapRouteClear;
    }

    public void setSearchMapRouteClear(String searchMapRouteClear) {
        this.searchMapRouteClear = searchMapRouteClear;
    }

    public Float getDensity() {
        return density;
    }

    public void setDensity(Float density) {
        Config.density = density;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }


    public MediaPlayer getMp() {
        return mp;
    }

    public void setMp(MediaPlayer mp) {
        Config.mp = mp;
    }

    public static String getStr_Activitystatus() {
        return str_Activitystatus;
    }

    public static void setStr_Activitystatus(String str_Activitystatus) {
        Config.str_Activitystatus = str_Activitystatus;
    }

    public static Context getContext_Activityname() {
        return Context_Activityname;
    }

    public static void setContext_Activityname(Context context_Activityname) {
        Context_Activityname = context_Activityname;
    }

    public static String getStr_whether_off() {
        return str_whether_off;
    }

    public static void setStr_whether_off(String str_whether_off) {
        Config.str_whether_off = str_whether_off;
    }

    public boolean isBoolean_gps() {
        return boolean_gps;
    }

    public void setBoolean_gps(boolean boolean_gps) {
        this.boolean_gps = boolean_gps;
    }

    public boolean isBoolean_gps2() {
        return boolean_gps2;
    }

    public void setBoolean_gps2(boolean boolean_gps2) {
        this.boolean_gps2 = boolean_gps2;
    }

    public String[] getArray_CATE() {
        return array_CATE;
    }

    public void setArray_CATE(String[] array_CATE) {
        this.array_CATE = array_CATE;
    }
}
