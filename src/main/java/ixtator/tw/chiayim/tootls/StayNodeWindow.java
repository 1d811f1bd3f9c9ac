/*
 * Shows a map pop-up for one stop: when osmdroid opens it, the window fills its caption and
 * stay-time text from the StayNodeData given at construction and wires a button to a schedule
 * dialog. The dialog is built on every open, before the button can be pressed. The button handler
 * then fills the dialog's list with a header row plus one row per weekday from the stop's SCHTIME
 * data, and sizes the dialog by screen density. When there is no schedule data, a short toast is
 * shown instead.
 */
package ixtator.tw.chiayim.tootls;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.ClasstableAdapter;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.StayNodeResponse;

//停留點資訊視窗
public class StayNodeWindow extends InfoWindow {
    /**
     * Rows handed to ClasstableAdapter, each a map with the keys week, general and Resources. The
     * list is cleared and refilled on every show, so rows never pile up across taps.
     */
    private ArrayList<HashMap> arrayListClassTable = new ArrayList<HashMap>();
    private AlertDialog.Builder dialog_schedule_builder = null;
    private ListView list_view_schedule;
    private AlertDialog dialog_schedule;
    /**
     * Data for the one stop this window describes; fixed at construction and read on every open
     * and every schedule tap.
     */
    private final StayNodeResponse.StayNodeData stayNodeData;
    private TextView txt_caption, txt_sTime;
    /**
     * Screen density from Config, read on each open; it may be null, in which case the dialog
     * falls back to a fixed pixel size.
     */
    private Float density;
    private ImageView btn_schTime;
    private Context context;

    public StayNodeWindow(Context context,int layoutResId, MapView mapView, StayNodeResponse.StayNodeData stayNodeData) {
        super(layoutResId, mapView);
        this.context=context;
        this.stayNodeData = stayNodeData;
    }

    @Override
    public void onOpen(Object item) {
        density = Config.getInstance().getDensity();
        //取得班表dialog
        getScheduleDialog();
        // mView is the layout InfoWindow inflated from layoutResId, so these ids must exist in
        // that layout.
        txt_caption = mView.findViewById(R.id.txt_caption);
        txt_sTime = mView.findViewById(R.id.txt_sTime);
        btn_schTime = mView.findViewById(R.id.btn_schTime);

        txt_caption.setText(stayNodeData.getCAPTION());
        // A null or empty STIME shows the no-pickup-today text instead of a blank time.
        if(stayNodeData.getSTIME()!=null && !stayNodeData.getSTIME().isEmpty()){
            txt_sTime.setText("停留時間:"+stayNodeData.getSTIME());
        }else {
            txt_sTime.setText("停留時間: 本日無清運");
        }

        // The listener uses the dialog and list fields set by getScheduleDialog above, so that
        // call must stay before this one.
        btn_schTime.setOnClickListener(view -> {
            showScheduleDialog();
        });
    }

    @Override
    public void onClose() {

    }

    /**
     * 設定行程表 dialog
     */
    private void getScheduleDialog() {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup nullParent = null;
        // 班表dialog所用的view
        ViewGroup item = (ViewGroup) inflater.inflate(R.layout.item2, nullParent);
        // The list inside the dialog view is kept so showScheduleDialog can attach a fresh adapter
        // on each tap.
        list_view_schedule = item.findViewById(R.id.lv_item2);
        dialog_schedule_builder = new AlertDialog.Builder(context).setView(item);
        // create rather than show: the dialog stays hidden until the schedule button is pressed.
        dialog_schedule = dialog_schedule_builder.create();
    }

    /**
     * 清運時間 dialog
     */
    private void showScheduleDialog() {
        StayNodeResponse.StayNodeData.SCHTIMEDTO schtimeData = stayNodeData.getSCHTIME();
        if (schtimeData != null) {
            // Cleared first so repeated taps rebuild exactly eight rows: one header and seven
            // days.
            arrayListClassTable.clear();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("week", "星期");
            map.put("general", "一般垃圾");
            map.put("Resources", "資源回收");
            arrayListClassTable.add(map);

            // Day rows run from 一 (D1) to 日 (D7), each pairing the general-waste and recycling
            // times for that day from SCHTIME, under the header row's column titles.
            HashMap<String, String> map_D1 = new HashMap<String, String>();
            map_D1.put("week", "一");
            map_D1.put("general", schtimeData.getG_D1());
            map_D1.put("Resources", schtimeData.getR_D1());
            arrayListClassTable.add(map_D1);

            HashMap<String, String> map_D2 = new HashMap<String, String>();
            map_D2.put("week", "二");
            map_D2.put("general", schtimeData.getG_D2());
            map_D2.put("Resources", schtimeData.getR_D2());
            arrayListClassTable.add(map_D2);

            HashMap<String, String> map_D3 = new HashMap<String, String>();
            map_D3.put("week", "三");
            map_D3.put("general", schtimeData.getG_D3());
            map_D3.put("Resources", schtimeData.getR_D3());
            arrayListClassTable.add(map_D3);

            HashMap<String, String> map_D4 = new HashMap<String, String>();
            map_D4.put("week", "四");
            map_D4.put("general", schtimeData.getG_D4());
            map_D4.put("Resources", schtimeData.getR_D4());
            arrayListClassTable.add(map_D4);

            HashMap<String, String> map_D5 = new HashMap<String, String>();
            map_D5.put("week", "五");
            map_D5.put("general", schtimeData.getG_D5());
            map_D5.put("Resources", schtimeData.getR_D5());
            arrayListClassTable.add(map_D5);

            HashMap<String, String> map_D6 = new HashMap<String, String>();
            map_D6.put("week", "六");
            map_D6.put("general", schtimeData.getG_D6());
            map_D6.put("Resources", schtimeData.getR_D6());
            arrayListClassTable.add(map_D6);

            HashMap<String, String> map_D7 = new HashMap<String, String>();
            map_D7.put("week", "日");
            map_D7.put("general", schtimeData.getG_D7());
            map_D7.put("Resources", schtimeData.getR_D7());
            arrayListClassTable.add(map_D7);
            if (arrayListClassTable.size() > 0) {
                ClasstableAdapter adapter = new ClasstableAdapter(context, arrayListClassTable);
                list_view_schedule.setAdapter(adapter);
                dialog_schedule.show();
                if (density != null) {
                    // Size scales with density divided by three: density 3.0 gives 1000 by 900
                    // pixels, and density 2.0 gives 2000/3 and 1800/3, truncated to 666 by 600.
                    // The size is set after show(), on the shown dialog's window.
                    dialog_schedule.getWindow().setLayout((int)((1000*density)/3), (int)((900*density)/3));
                }else{
                    dialog_schedule.getWindow().setLayout(1000, 900);
                }
            }
        } else {
            // Reached when the stop has no SCHTIME object; no dialog is shown.
            Toast.makeText(context, "查無班表資料", Toast.LENGTH_SHORT).show();
        }
    }
}
