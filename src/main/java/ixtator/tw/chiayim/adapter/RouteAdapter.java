/*
 * Shows one checkbox row per route id in arrayList_point and keeps an osmdroid map in step with
 * the ticks. Ticking a row asks MapActivity.repeat whether to add it, then, unless the Config
 * keep-stop-data flag is on, adds the route's polylines (keys taken from cafMap, looked up in
 * polylineMap) beneath existing overlays and its markers above them, and records the id in
 * activity.ArrayList_route. Unticking removes those overlays, closes marker info windows, clears
 * the activity's selected marker when it belongs to the route, and drops the id.
 * activity.ArrayList_route is the shared record that getView reads to restore each checkbox.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import java.util.ArrayList;
import java.util.HashMap;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.MapActivity;
import ixtator.tw.chiayim.data.Config;

public class RouteAdapter extends BaseAdapter {
    private MapActivity activity;
    private MapView map;
    private ArrayList<String> ArrayList_route;
    private LayoutInflater myInflater;
    private ArrayList arrayList_point;
    private HashMap<String, Polyline> polylineMap;
    private HashMap<String, String> colorMap;
    private HashMap<String, ArrayList> cafMap;
    private HashMap<String, ArrayList<Marker>> markerMap;
    /**
     * Static and shared by every RouteAdapter instance; it holds whichever row holder was bound
     * last and is reassigned at the start of every getView.
     */
    private static ViewTag viewTag;

    public RouteAdapter(Context context, MapView map, ArrayList<String> ArrayList_route, ArrayList arrayList_point,
                        HashMap<String, ArrayList> cafMap, HashMap<String, Polyline> polylineMap, HashMap<String, String> colorMap, HashMap<String, ArrayList<Marker>> markerMap) {
        this.map = map;
        myInflater = LayoutInflater.from(context);
        activity = (MapActivity) context;
        this.ArrayList_route = ArrayList_route;
        this.arrayList_point = arrayList_point;
        this.cafMap = cafMap;
        this.polylineMap = polylineMap;
        this.colorMap = colorMap;
        this.markerMap = markerMap;
    }

    @Override
    public int getCount() {
        // The row count comes from arrayList_point, not from the ArrayList_route passed in; all
        // lookups below key the maps by the point entry's string form.
        return arrayList_point.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList_point.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.route, null);
            viewTag = new ViewTag((CheckBox) convertView.findViewById(R.id.ch_route), (ImageView) convertView.findViewById(R.id.image_color),
                    (TextView) convertView.findViewById(R.id.tv_tat));
            convertView.setTag(viewTag);
        } else {
            viewTag = (ViewTag) convertView.getTag();
        }
        viewTag.tv_tat.setText(arrayList_point.get(position).toString() + "號路線");
        // colorMap holds the colour without alpha, and prefixing "FF" makes it fully opaque; for a
        // stored "1E90FF" parseColor receives "#FF1E90FF".
        viewTag.tv_tat.setTextColor(Color.parseColor("#FF"+colorMap.get(arrayList_point.get(position))));
        viewTag.image_color.setVisibility(View.GONE);
        // The listener is attached before setChecked further down, so restoring a recycled row's
        // state can fire it for this position when the checked state changes.
        viewTag.ch_route.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only a true result from repeat adds overlays and records the route, so a
                    // route already marked is not added a second time.
                    boolean isNewRoute = activity.repeat(arrayList_point.get(position).toString());
                    if (isNewRoute) {
                        if (!Config.getInstance().isSearch_stay_node_point())//是否改成保留站牌資料 false:不保留站牌資料 true:保留站牌資料
                        {
                            for (int j = 0; j < cafMap.get(arrayList_point.get(position).toString()).size(); j++) {
                                // Inserting polylines at index 0 draws them first, beneath markers
                                // and other overlays, because osmdroid draws overlays in list
                                // order.
                                map.getOverlays().add(0, polylineMap.get(cafMap.get(arrayList_point.get(position).toString()).get(j)));
                            }
                            for (int j = 0; j < markerMap.get(arrayList_point.get(position).toString()).size(); j++) {
                                map.getOverlays().add(markerMap.get(arrayList_point.get(position).toString()).get(j));
                            }
                            activity.marker_top();//變更圖層
                            map.invalidate();
                        }

                        // Recorded whether or not overlays were added, so the checkbox state
                        // survives scrolling even when stop data is kept.
                        activity.ArrayList_route.add(arrayList_point.get(position).toString());//設定已打勾節點
                    }
                    Log.d("cscscn", Integer.toString(arrayList_point.size()));
                } else {

                    if (!Config.getInstance().isSearch_stay_node_point())//是否改成保留站牌資料 false:不保留站牌資料 true:保留站牌資料
                    {
                        for (int j = 0; j < cafMap.get(arrayList_point.get(position).toString()).size(); j++) {
                            map.getOverlays().remove(polylineMap.get(cafMap.get(arrayList_point.get(position).toString()).get(j)));
                        }

                        for (int j = 0; j < markerMap.get(arrayList_point.get(position).toString()).size(); j++) {
                            map.getOverlays().remove((markerMap.get(arrayList_point.get(position).toString()).get(j)));
                            // Closing the info window after removal keeps a popup from staying on
                            // the map for a marker that is no longer drawn.
                            markerMap.get(arrayList_point.get(position).toString()).get(j).closeInfoWindow();
                        }

                        // booean_ad marks that a station marker is currently selected; the loop
                        // looks for it among this route's markers by title, so a different marker
                        // with the same title also counts as a match.
                        if (activity.booean_ad) {
                            for (int i = 0; i < markerMap.get(arrayList_point.get(position).toString()).size(); i++) {
                                ArrayList<Marker> routeMarkers = markerMap.get(arrayList_point.get(position).toString());
                                if (activity.selectMarker != null) {
                                    Log.d("dsdsfa56", routeMarkers.get(i).getTitle());
                                    Log.d("dsdsfa56", activity.selectMarker.getTitle());
                                    if (routeMarkers.get(i).getTitle().equals(activity.selectMarker.getTitle())) {
                                        // Restores the normal station icon, clears the selection
                                        // and flag, and stops scanning once the first match is
                                        // handled.
                                        activity.selectMarker.setIcon(activity.stationIcon);
                                        activity.selectMarker = null;
                                        activity.booean_ad = false;
                                        break;
                                    }
                                }
                            }
                        }
                        map.invalidate();
                    }
                    // Removed even when the keep-stop-data flag skipped the overlay removal, so
                    // the shared list always matches the checkbox.
                    activity.ArrayList_route.remove(arrayList_point.get(position).toString());
                    Log.d("cscsc", Integer.toString(ArrayList_route.size()));
                }
            }
        });
        boolean checked = false;
        // Checks every entry without breaking early; a duplicate id in the shared list still
        // yields a single true.
        for (String route : activity.ArrayList_route) {
            if (route.equals(arrayList_point.get(position).toString())) {
                checked = true;
            }
        }
        if (checked) {
            viewTag.ch_route.setChecked(true);
        } else {
            viewTag.ch_route.setChecked(false);
        }
        return convertView;
    }

    class ViewTag {
        CheckBox ch_route;
        ImageView image_color;
        TextView tv_tat;

        public ViewTag(CheckBox ch_route, ImageView image_color, TextView tv_tat) {
            this.ch_route = ch_route;
            this.image_color = image_color;
            this.tv_tat = tv_tat;
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{}  // default
            };

            int[] colors = new int[]{
                    Color.BLACK,
                    Color.BLACK

            };
            // Both the checked and default states map to black, so the box tint stays black
            // whether ticked or not.
            CompoundButtonCompat.setButtonTintList(ch_route, new ColorStateList(states, colors));
        }
    }
}
