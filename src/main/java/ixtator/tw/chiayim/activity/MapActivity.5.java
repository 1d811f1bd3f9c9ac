package ixtator.tw.chiayim.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.ClasstableAdapter;
import ixtator.tw.chiayim.data.CarsSou;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.MarkerData;
import ixtator.tw.chiayim.tootls.CarsSouWindow;
import ixtator.tw.chiayim.tootls.okhttpMethod_New;

/**
 * Map screen that shows car markers, optional route label markers, and a timetable dialog on an
 * osmdroid MapView.
 */
public class MapActivity extends AppCompatActivity implements MapEventsReceiver, MapListener {
    private Marker RecordMarker;
    private AlertDialog dialog_take2;
    public ProgressDialog loadingDialog;
    /**
     * Rows for the timetable dialog, with keys "week", "general" and "Resources".
     */
    private ArrayList<HashMap> ArrayList_Classtable = new ArrayList<>();
    public Marker selectMarker;//選取marker
    private ListView lv_item2;
    private List<CarsSou> carssoulist;
    /**
     * Maps CARID to its car marker, so a label marker can find and select its car.
     */
    public HashMap<String, Marker> brandMap;

    private String time = "";
    public String carid = "x";
    public String str_icon= "";
    private String car_search_ponit_seq;
    public String uid;
    private Float density;
    public String str_seq;
    public MapView map;
    public Marker returnMarker;
    public MarkerData returnMarkerData;
    private boolean Record_boolean = false;
    public Drawable BitmapDrawable_1;
    /*車*/public boolean icon_boolean = false;//車icon
    /*車*/public boolean booean_ad;//車icon

    // Loads the car list and builds a car marker plus, when a route is set, a route label marker
    public void getData3() {
        Log.d("maplog", "getData3");
        FormBody Body = new FormBody.Builder()
                .add("Sou", "android")
                .add("uid", uid)
                .add("CHKTOKEN", "YOUR_CHKTOKEN").
                build();
        okhttpMethod_New.request("車子更新", Config.CONNECT_IP + "getCarsSou", Body, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String s) {
                // loadingDialog must be set before this request, because both callbacks dismiss
                // it.
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson builds CarsSou objects
                    // rather than plain maps. The DATA JSON text is parsed a second time here.
                    carssoulist = gson.fromJson(jsonObject.getString("DATA"), new TypeToken<ArrayList<CarsSou>>() {
                    }.getType());
                    // An empty list leaves the old markers and the old brandMap untouched, and
                    // reloadMap3 is not called.
                    if (carssoulist.size() > 0) {

                        // brandMap is replaced on each non-empty refresh, so it only maps cars
                        // from the latest list.
                        if (brandMap != null) {
                            brandMap.clear();
                            brandMap = null;
                        }
                        ArrayList<Marker> markers = new ArrayList<>();
                        brandMap = new HashMap<>();
                        for (int i = 0; i < carssoulist.size(); i++) {
                            // Cars with STATUS "b" get no marker. A null STATUS throws, and the
                            // catch drops the whole refresh.
                            if (!carssoulist.get(i).getSTATUS().equals("b")) {
                                // The icon key is the same CARPIC+ARROW string stored after the
                                // comma in the title. This lets geticon(str_icon) later restore
                                // the unselected icon of whichever marker was selected.
                                Drawable carDrawable = geticon(carssoulist.get(i).CARPIC + carssoulist.get(i).getARROW());
                                Marker asmMarker = new Marker(map);
                                // GeoPoint takes latitude first, so Y is latitude and X is
                                // longitude. A non-numeric value throws NumberFormatException,
                                // which ends the refresh.
                                asmMarker.setPosition(new GeoPoint(Double.valueOf(carssoulist.get(i).getY()), Double.valueOf(carssoulist.get(i).getX())));
                                asmMarker.setIcon(carDrawable);
                                asmMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                    @Override
                                    public boolean onMarkerClick(Marker marker, MapView mapView) {
                                        str_seq = "";
                                        Log.d("測試一下", "onMarkerClick006");
                                        // Closes every window first, so at most the new
                                        // selection's window is open afterwards.
                                        InfoWindow.closeAllInfoWindowsOn(map);
                                        // This puts back the icon of the previous selection before
                                        // the new one is chosen. If both flags are true, the
                                        // icon_boolean branch runs second and wins.
                                        if (selectMarker != null) {
                                            if (booean_ad) {
                                                if (returnMarkerData != null) {
                                                    selectMarker.setIcon(returnMarkerData.getCloseIcon());
                                                } else {
                                                    selectMarker.setIcon(BitmapDrawable_1);
                                                }
                                            }
                                            if (icon_boolean) {
                                                selectMarker.setIcon(geticon(str_icon));
                                            }
                                            selectMarker.closeInfoWindow();
                                        }
                                        // When RecordMarker is set, the clicked marker gets a new
                                        // window built from RecordMarker's CarsSou, not its own.
                                        // RecordMarker is then cleared, so this happens only on
                                        // the first click after it is set.
                                        if (RecordMarker != null) {
                                            CarsSou carsSou1 = ((CarsSouWindow) RecordMarker.getInfoWindow()).getCarsSou();
                                            CarsSouWindow carsSouWindow = new CarsSouWindow(
                                                    MapActivity.this
                                                    , R.layout.carssou
                                                    , map
                                                    , carsSou1
                                                    , false
                                                    , true
                                                    , ""
                                                    , "0"
                                                    , new CarsSouWindow.CarWindowListener() {
                                                @Override
                                                public void search(String card, String Flag_judge) {
                                                    getPeriodData(card, Flag_judge);
                                                    Log.e("CarsSouWindow", "1");

                                                }
                                            });
                                            marker.setInfoWindow(carsSouWindow);
                                            RecordMarker = null;
                                        }
                                        // After any car click, the previous selection is always
                                        // restored with geticon(str_icon). The ad, record and
                                        // return states are dropped.
                                        icon_boolean = true;
                                        booean_ad = false;
                                        time = "";
                                        Record_boolean = false;
                                        if (returnMarker != null) {
                                            returnMarker.setIcon(BitmapDrawable_1);
                                            returnMarker = null;
                                        }


                                        if (returnMarkerData != null) {
                                            returnMarkerData.getMarker().setIcon(returnMarkerData.getCloseIcon());
                                            returnMarkerData = null;
                                        }

                                        int comma_first = marker.getTitle().indexOf(",");
                                        carid = marker.getTitle().substring(0, comma_first);
                                        str_icon = marker.getTitle().substring(comma_first + 1);
                                        // The selected marker uses geticona. The one it replaces
                                        // is put back with geticon on the saved str_icon.
                                        marker.setIcon(geticona(str_icon));
                                        marker.showInfoWindow();
                                        mapView.getController().animateTo(marker.getPosition());
                                        selectMarker = marker;
                                        // Returning true consumes the click, so osmdroid's default
                                        // marker handling does not also run.
                                        return true;
                                    }
                                });
                                // osmdroid pans the map so the opened info window is in view.
                                asmMarker.setPanToView(true);


                                // Built for every car. When RecordMarker is null, the car marker
                                // and its label marker share this same window object.
                                CarsSouWindow carsSouWindow0 = new CarsSouWindow(
                                        MapActivity.this
                                        , R.layout.carssou
                                        , map
                                        , carssoulist.get(i)
                                        , false
                                        , true
                                        , ""
                                        , "0"
                                        , new CarsSouWindow.CarWindowListener() {
                                    @Override
                                    public void search(String card, String Flag_judge) {
                                        getPeriodData(card, Flag_judge);
                                        Log.e("CarsSouWindow", "2");

                                    }
                                });

                                CarsSouWindow carsSouWindow;
                                // While RecordMarker is set, every car gets a window built from
                                // RecordMarker's CarsSou with car_search_ponit_seq. The car's own
                                // entry is not used.
                                if (RecordMarker != null) {
                                    CarsSou carsSou = ((CarsSouWindow) RecordMarker.getInfoWindow()).getCarsSou();
                                    carsSouWindow = new CarsSouWindow(
                                            MapActivity.this
                                            , R.layout.carssou
                                            , map
                                            , carsSou
                                            , false
                                            , false
                                            , car_search_ponit_seq
                                            , "0"
                                            , new CarsSouWindow.CarWindowListener() {
                                        @Override
                                        public void search(String card, String Flag_judge) {
                                            getPeriodData(card, Flag_judge);
                                            Log.e("CarsSouWindow", "3");

                                        }
                                    });
                                } else {
                                    carsSouWindow = carsSouWindow0;

                                }

                                asmMarker.setInfoWindow(carsSouWindow);
                                brandMap.put(carssoulist.get(i).getCARID(), asmMarker);
                                // The title is "CARID,CARPIC+ARROW", and both click handlers split
                                // it at the first comma. For example, "A12,car3" gives carid "A12"
                                // and str_icon "car3". A CARID holding a comma would be cut short.
                                // A title with no comma makes indexOf return -1, and substring(0,
                                // -1) throws.
                                asmMarker.setTitle(carssoulist.get(i).getCARID() + "," + carssoulist.get(i).CARPIC + carssoulist.get(i).getARROW());
                                markers.add(asmMarker);
                                String ROUTE_ID = carssoulist.get(i).getROUTE_ID();
                                if (ROUTE_ID != null && !ROUTE_ID.isEmpty()) {
                                    View ViewRouteMsg = View.inflate(MapActivity.this, R.layout.text_box_layout, null);
                                    TextView tv_ViewRouteMsg = ViewRouteMsg.findViewById(R.id.tv_ViewRouteMsg);
                                    // ROUTE_ID is already known to be non-empty, so "無資料" appears
                                    // only when it is all whitespace. For example, "12" shows as "
                                    // 12 ", and "  " shows "無資料".
                                    String ROUTE_ID_Msg = " " + carssoulist.get(i).getROUTE_ID() + " ";
                                    if (ROUTE_ID_Msg.trim().isEmpty()) {
                                        tv_ViewRouteMsg.setText("無資料");
                                    } else {
                                        tv_ViewRouteMsg.setText(ROUTE_ID_Msg);
                                    }
                                    String RCOLOR = carssoulist.get(i).getRCOLOR();
                                    String WCOLOR = carssoulist.get(i).getWCOLOR();
                                    if (RCOLOR != null && !RCOLOR.isEmpty()) {
                                        // Color.parseColor throws on a string it cannot read. The
                                        // empty catch below then ends the whole refresh, and
                                        // reloadMap3 is not called.
                                        tv_ViewRouteMsg.setBackgroundColor(Color.parseColor(RCOLOR));
                                    }
                                    if (WCOLOR != null && !WCOLOR.isEmpty()) {
                                        tv_ViewRouteMsg.setTextColor(Color.parseColor(WCOLOR));
                                    }
                                    // This is the character count of the padded label, for example
                                    // 4 for " 12 ".
                                    int Width = tv_ViewRouteMsg.getText().length();
                                    Bitmap bitmap = convertViewToBitmap(ViewRouteMsg, Width, true);
                                    Drawable navMarkerIcon = new BitmapDrawable(getResources(), bitmap);
                                    MyMarker newHereMarker = new MyMarker(map);
                                    newHereMarker.setIcon(navMarkerIcon);

                                    newHereMarker.setPosition(new GeoPoint(Double.valueOf(carssoulist.get(i).getY()), Double.valueOf(carssoulist.get(i).getX())));
                                    newHereMarker.setPanToView(true);
                                    // The label is centred horizontally. The negative vertical
                                    // anchor draws it below the position point, under the car
                                    // icon.
                                    newHereMarker.setAnchor(0.5f, -0.2f);
                                    // The label marker copies the car marker's title, so its click
                                    // handler can read carid from it and look up the car marker in
                                    // brandMap.
                                    newHereMarker.setTitle(carssoulist.get(i).getCARID() + "," + carssoulist.get(i).CARPIC + carssoulist.get(i).getARROW());
                                    if (RecordMarker != null) {
                                        CarsSou carsSou = ((CarsSouWindow) RecordMarker.getInfoWindow()).getCarsSou();


                                        CarsSouWindow carsSouWindow1 = new CarsSouWindow(
                                                MapActivity.this
                                                , R.layout.carssou
                                                , map
                                                , carsSou
                                                , false
                                                , false
                                                , car_search_ponit_seq
                                                , "0"
                                                , new CarsSouWindow.CarWindowListener() {
                                            @Override
                                            public void search(String card, String Flag_judge) {
                                                getPeriodData(card, Flag_judge);
                                                Log.e("CarsSouWindow", "4");

                                            }
                                        });
                                        newHereMarker.setInfoWindow(carsSouWindow1);
                                    } else {
                                        newHereMarker.setInfoWindow(carsSouWindow0);
                                    }
                                    newHereMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                        @Override
                                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                                            str_seq = "";
                                            Log.d("測試一下", "onMarkerClick007");
                                            InfoWindow.closeAllInfoWindowsOn(map);
                                            if (selectMarker != null) {
                                                if (booean_ad) {
                                                    if (returnMarkerData != null) {
                                                        selectMarker.setIcon(returnMarkerData.getCloseIcon());
                                                    } else {
                                                        selectMarker.setIcon(BitmapDrawable_1);
                                                    }
                                                }

                                                if (icon_boolean) {
                                                    selectMarker.setIcon(geticon(str_icon));
                                                }
                                                selectMarker.closeInfoWindow();
                                            }
                                            if (RecordMarker != null) {
                                                CarsSou carsSou1 = ((CarsSouWindow) RecordMarker.getInfoWindow()).getCarsSou();
                                                CarsSouWindow carsSouWindow1 = new CarsSouWindow(
                                                        MapActivity.this
                                                        , R.layout.carssou
                                                        , map
                                                        , carsSou1
                                                        , false
                                                        , false
                                                        , ""
                                                        , "0"
                                                        , new CarsSouWindow.CarWindowListener() {
                                                    @Override
                                                    public void search(String card, String Flag_judge) {
                                                        getPeriodData(card, Flag_judge);
                                                        Log.e("CarsSouWindow", "5");

                                                    }
                                                });
                                                marker.setInfoWindow(carsSouWindow1);
                                                RecordMarker = null;
                                            }
                                            icon_boolean = true;
                                            booean_ad = false;
                                            time = "";
                                            Record_boolean = false;

                                            if (returnMarker != null) {
                                                returnMarker.setIcon(BitmapDrawable_1);
                                                returnMarker = null;
                                            }
                                            // the label marker selects the car marker it belongs to
                                            int comma_first = marker.getTitle().indexOf(",");
                                            carid = marker.getTitle().substring(0, comma_first);
                                            str_icon = marker.getTitle().substring(comma_first + 1);
                                            // The car marker is put into brandMap in the same
                                            // pass, just before its label marker. With a duplicate
                                            // CARID, the later car replaces the earlier one, so
                                            // this label selects the last car with that id.
                                            Marker target_marker = brandMap.get(carid);
                                            mapView.getController().animateTo(target_marker.getPosition());
                                            selectMarker = target_marker;
                                            selectMarker.setIcon(geticona(str_icon));
                                            selectMarker.showInfoWindow();
                                            return true;
                                        }
                                    });
                                    markers.add(newHereMarker);
                                }
                            }
                        }
                        // Each car marker is followed in the list by its label marker, when it has
                        // one.
                        reloadMap3(markers);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * This builds a single car marker keyed by STATUS+ARROW instead of CARPIC+ARROW. It makes no
     * label marker, and its window always shows the car's own entry. brandMap must be non-null
     * before it is called.
     */
    private void oldfun(ArrayList<Marker> markers, int i) {
        if (!carssoulist.get(i).getSTATUS().equals("b")) {
            Drawable carDrawable = geticon(carssoulist.get(i).getSTATUS() + carssoulist.get(i).getARROW());
            Marker asmMarker = new Marker(map);
            asmMarker.setPosition(new GeoPoint(Double.valueOf(carssoulist.get(i).getY()), Double.valueOf(carssoulist.get(i).getX())));
            asmMarker.setIcon(carDrawable);
            asmMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    str_seq = "";
                    Log.d("測試一下", "onMarkerClick006");
                    InfoWindow.closeAllInfoWindowsOn(map);
                    if (selectMarker != null) {
                        if (booean_ad) {
                            if (returnMarkerData != null) {
                                selectMarker.setIcon(returnMarkerData.getCloseIcon());
                            } else {
                                selectMarker.setIcon(BitmapDrawable_1);
                            }
                        }
                        if (icon_boolean) {
                            selectMarker.setIcon(geticon(str_icon));
                        }
                        selectMarker.closeInfoWindow();
                    }
                    icon_boolean = true;
                    booean_ad = false;
                    time = "";
                    Record_boolean = false;
                    if (returnMarker != null) {
                        returnMarker.setIcon(BitmapDrawable_1);
                        returnMarker = null;
                    }

                    int comma_first = marker.getTitle().indexOf(",");
                    carid = marker.getTitle().substring(0, comma_first);
                    str_icon = marker.getTitle().substring(comma_first + 1);
                    marker.setIcon(geticona(str_icon));
                    marker.showInfoWindow();
                    mapView.getController().animateTo(marker.getPosition());
                    selectMarker = marker;
                    CarsSouWindow carsSouWindow = (CarsSouWindow) selectMarker.getInfoWindow();
                    return true;
                }
            });
            asmMarker.setPanToView(true);
            asmMarker.setInfoWindow(new CarsSouWindow(
                    MapActivity.this
                    , R.layout.carssou
                    , map
                    , carssoulist.get(i)
                    , false
                    , false
                    , ""
                    , "0"
                    , new CarsSouWindow.CarWindowListener() {
                @Override
                public void search(String card, String Flag_judge) {
                    getPeriodData(card, Flag_judge);
                    Log.e("CarsSouWindow", "6");

                }
            }));
            brandMap.put(carssoulist.get(i).getCARID(), asmMarker);
            asmMarker.setTitle(carssoulist.get(i).getCARID() + "," + carssoulist.get(i).getSTATUS() + carssoulist.get(i).getARROW());
            markers.add(asmMarker);
        }
    }

    // Loads the collection timetable of one point and shows it in a dialog
    public void getData4(String ROUTE_SEQ_Msg) {

        FormBody Body = new FormBody.Builder()
                .add("seq", ROUTE_SEQ_Msg)
                .add("Sou", "android")
                .add("uid", "")
                .add("CHKTOKEN", "YOUR_CHKTOKEN").
                build();
        okhttpMethod_New.request("班表", Config.CONNECT_IP + "getOneNodeSou", Body, new okhttpMethod_New.IResponseListener_Str() {
            @Override
            public void onFail(String s) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    if (jsonArray.length() > 0) {
                        // The table is cleared only when DATA has rows. An empty DATA keeps the
                        // old rows and shows no dialog.
                        ArrayList_Classtable.clear();
                        // Each DATA entry adds 8 rows: a header, then Monday to Sunday from G1–G7
                        // and R1–R7. Two entries give 16 rows, each group with its own header.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject Object = new JSONObject(jsonArray.get(i).toString());
                            HashMap<String, String> map1 = new HashMap<>();
                            map1.put("week", "星期");
                            map1.put("general", "一般垃圾");
                            map1.put("Resources", "資源回收");
                            ArrayList_Classtable.add(map1);
                            HashMap<String, String> map2 = new HashMap<>();
                            map2.put("week", "一");
                            // A missing G or R key throws JSONException. The catch leaves the
                            // table partly filled and the dialog unshown.
                            map2.put("general", Object.getString("G1"));
                            map2.put("Resources", Object.getString("R1"));
                            ArrayList_Classtable.add(map2);

                            HashMap<String, String> map3 = new HashMap<>();
                            map3.put("week", "二");
                            map3.put("general", Object.getString("G2"));
                            map3.put("Resources", Object.getString("R2"));
                            ArrayList_Classtable.add(map3);

                            HashMap<String, String> map4 = new HashMap<>();
                            map4.put("week", "三");
                            map4.put("general", Object.getString("G3"));
                            map4.put("Resources", Object.getString("R3"));
                            ArrayList_Classtable.add(map4);

                            HashMap<String, String> map5 = new HashMap<>();
                            map5.put("week", "四");
                            map5.put("general", Object.getString("G4"));
                            map5.put("Resources", Object.getString("R4"));
                            ArrayList_Classtable.add(map5);

                            HashMap<String, String> map6 = new HashMap<>();
                            map6.put("week", "五");
                            map6.put("general", Object.getString("G5"));
                            map6.put("Resources", Object.getString("R5"));
                            ArrayList_Classtable.add(map6);

                            HashMap<String, String> map7 = new HashMap<>();
                            map7.put("week", "六");
                            map7.put("general", Object.getString("G6"));
                            map7.put("Resources", Object.getString("R6"));
                            ArrayList_Classtable.add(map7);

                            HashMap<String, String> map8 = new HashMap<>();
                            map8.put("week", "日");
                            map8.put("general", Object.getString("G7"));
                            map8.put("Resources", Object.getString("R7"));

                            ArrayList_Classtable.add(map8);
                        }
                        if (ArrayList_Classtable.size() > 0) {
                            lv_item2.setAdapter(new ClasstableAdapter(MapActivity.this, ArrayList_Classtable));
                            // The size is set after show(). It scales by density/3: density 3.0
                            // gives 800x900 px, and 2.0 gives 533x600. Without a density, it uses
                            // 800x900 px.
                            dialog_take2.show();
                            if (density != null) {
                                dialog_take2.getWindow().setLayout((int) (800 * density / 3), (int) (900 * density / 3));
                            } else {
                                dialog_take2.getWindow().setLayout(800, 900);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
