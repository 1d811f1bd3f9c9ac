/*
 * Info window for the user's own position marker, using layout ids with a gps suffix. onOpen hides
 * the class image, licence, time, track and report views and sets only the two fixed labels. The
 * click handlers on the hidden report button and class image only show a toast. The Context given
 * to the constructor must be a MapActivity, since it is cast.
 */
package ixtator.tw.chiayim.tootls;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.MapActivity;

public class GpsWindow extends InfoWindow {
    MapActivity activity;
    private ImageView image_class;
    public TextView tv_window_time, tv_window_license;
    public TextView tv_time;
    public TextView tv_window_time2;
    public Button btn_track_button;
    public Button btn_window_Report;
    /**
     * repeat() reads each map's SEQ key and calls equals on it, so every entry needs that key.
     */
    private ArrayList<HashMap> ArrayList_Favourite = new ArrayList<HashMap>();
    private String str_fileName = "my_file";

    public GpsWindow(Context activity, int layoutResId, MapView mapView) {
        super(layoutResId, mapView);
        this.activity = (MapActivity) activity;
    }

    @Override
    public void onOpen(Object o) {
        btn_track_button = (Button) mView.findViewById(R.id.window_track_buttongps);
        btn_window_Report = (Button) mView.findViewById(R.id.window_Report_buttongps);
        image_class = (ImageView) mView.findViewById(R.id.image_classgps);
        tv_window_license = (TextView) mView.findViewById(R.id.window_license_textviewgps);
        tv_time = (TextView) mView.findViewById(R.id.tv_timegps);
        tv_window_time = (TextView) mView.findViewById(R.id.window_time_textViewgps);
        tv_window_time2 = (TextView) mView.findViewById(R.id.window_time_textView2gps);
        image_class.setVisibility(View.GONE);
        tv_window_license.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);
        btn_track_button.setVisibility(View.GONE);
        btn_window_Report.setVisibility(View.GONE);
        tv_window_time.setText("GPS定位");
        tv_window_time2.setText("目前位置");
        btn_window_Report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "測試" + "GPS定位", Toast.LENGTH_LONG).show();
            }
        });

        image_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(activity, "測試" + "GPS定位", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * @param SEQ
     * @return 沒和別人重複是否
     */
    public boolean repeat(String SEQ) {
        for (HashMap hashMap : ArrayList_Favourite) {
            if (hashMap.get("SEQ").equals(SEQ)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClose() {

    }
}
