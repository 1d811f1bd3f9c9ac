/*
 * Lists favourite stops for FavouriteActivity, binding each HashMap row's STIME, TITLE and
 * ROUTE_ID into the favourite layout and wiring handlers for that row. Tapping the time, title,
 * route or either row container calls openMap, which starts MapActivity at the row's X/Y and
 * closes the list. The heart button stores the row's position and SEQ on the activity and shows
 * its dialog_take2. The message button copies the row into a SettingData and opens
 * SettingActivity. Handlers look the row up by position when clicked, not when bound.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.FavouriteActivity;
import ixtator.tw.chiayim.activity.MapActivity;
import ixtator.tw.chiayim.activity.SettingActivity;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.help.SettingData;

public class FavouriteAdapter extends BaseAdapter {
    private ArrayList<HashMap> ArrayList_Favourite;
    private LayoutInflater myInflater;
    private int icon_like = R.drawable.bu_like_on;
    private int icon_like2 = R.drawable.icon_like2;
    private int icon_message = R.drawable.bu_massage_on;
    private int icon_message2 = R.drawable.bu_massage_off;
    private static ViewTag viewTag;
    private FavouriteActivity activity;
    /**
     * Reread from Config on every getView; the heart handler scales its dialog by it.
     */
    private Float density;

    public FavouriteAdapter(Context mContext, ArrayList<HashMap> ArrayList_Favourite) {
        this.ArrayList_Favourite = ArrayList_Favourite;
        myInflater = LayoutInflater.from(mContext);
        // The context must be a FavouriteActivity, or this cast throws ClassCastException;
        // handlers call its setters, dialog and startActivity.
        activity = (FavouriteActivity)mContext;
    }

    @Override
    public int getCount() {
        return ArrayList_Favourite.size();
    }

    @Override
    public Object getItem(int position) {
        return ArrayList_Favourite.get(position).toString();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        density = Config.getInstance().getDensity();
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.favourite, null);

            TextView tv_hour = (TextView) convertView.findViewById(R.id.tv_hour);
            TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            ImageView image_heart= (ImageView) convertView.findViewById(R.id.image_heart);
            ImageView image_trouble= (ImageView) convertView.findViewById(R.id.image_trouble);
            TextView tv_ROUTE_ID = (TextView) convertView.findViewById(R.id.tv_ROUTE_ID);
            LinearLayout li_z = (LinearLayout) convertView.findViewById(R.id.li_z);
            LinearLayout li_z2 = (LinearLayout) convertView.findViewById(R.id.li_z2);

            convertView.setTag(viewTag = new ViewTag(tv_hour, tv_address, image_heart, image_trouble,tv_ROUTE_ID,li_z,li_z2));
        } else {
            viewTag = (ViewTag) convertView.getTag();
        }

        // Used only to read TIME for the message icon.
        HashMap row = ArrayList_Favourite.get(position);
        viewTag.tv_hour.setText(ArrayList_Favourite.get(position).get("STIME").toString());
        viewTag.tv_address.setText(ArrayList_Favourite.get(position).get("TITLE").toString());
        viewTag.image_heart.setImageResource(icon_like);
        // A TIME of exactly "0" selects the off icon; any other value, such as "15", selects the
        // on icon.
        viewTag.image_trouble.setImageResource( row.get("TIME").toString().equals("0") ? icon_message2:icon_message );
        viewTag.tv_ROUTE_ID.setText(ArrayList_Favourite.get(position).get("ROUTE_ID").toString() + "號路線");

        // Listeners are set on every bind, not only at inflation, because a recycled row must
        // capture its new position; otherwise a tap would act on the row it showed before.
        viewTag.tv_address.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                openMap(position);
            }
        });
        viewTag.li_z.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(position);
            }
        });
        viewTag.li_z2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(position);
            }
        });
        viewTag.tv_hour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(position);
            }
        });
        viewTag.tv_ROUTE_ID.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(position);
            }
        });

        viewTag.image_heart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//dialog_take2
                // Position and SEQ are stored on the activity before dialog_take2 opens, so the
                // activity holds this row's values while the dialog is up.
                activity.setInt_position(position);
                activity.setSeq(ArrayList_Favourite.get(position).get("SEQ").toString());
                activity.dialog_take2.show();
                // The size scales as density times 800/3 by 500/3; density 3.0 gives 800 by 500
                // pixels, 1.5 gives 400 by 250.
                activity.dialog_take2.getWindow().setLayout((int) ((float)density*800 / 3), (int) ((float)density*500 / 3));
            }
        });

        viewTag.image_trouble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setInt_position(position);
                activity.setSeq(ArrayList_Favourite.get(position).get("SEQ").toString());

                SettingData data=new SettingData();
                // Any exception, such as a value that is not a String, stops the copying at that
                // field. Earlier fields keep their values, later ones keep SettingData's initial
                // values, and SettingActivity is still opened.
                try {
                    data.seq = (String) ArrayList_Favourite.get(position).get("SEQ");
                    data.route = (String) ArrayList_Favourite.get(position).get("ROUTE_ID");
                    data.name = (String) ArrayList_Favourite.get(position).get("TITLE");
                    // The time passed on comes from ACTUAL_TIME, while the message icon is chosen
                    // from TIME.
                    data.time = (String) ArrayList_Favourite.get(position).get("ACTUAL_TIME");
                    data.routeTime = (String) ArrayList_Favourite.get(position).get("STIME");
                } catch (Exception ex) {
                }
                Log.d("測試一下data","time: "+data.time);
                Intent intent = new Intent(activity, SettingActivity.class);
                intent.putExtra(SettingActivity.DATA, data);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Passes the row's X and Y parsed as doubles, its SEQ and an empty "mess" to MapActivity. A
     * missing value or non-numeric coordinate throws before startActivity, so only the toast
     * appears and this screen stays open.
     */
    public void openMap(int position){
        try{
            Intent intent = new Intent();
            intent.setClass(activity, MapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("x", Double.parseDouble(ArrayList_Favourite.get(position).get("X").toString()));
            bundle.putDouble("y", Double.parseDouble(ArrayList_Favourite.get(position).get("Y").toString()));
            bundle.putString("seq", ArrayList_Favourite.get(position).get("SEQ").toString());
            bundle.putString("mess", "");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Finishing after starting the map removes the favourites screen from the back stack.
            activity.finish();
        }catch (Exception e){
            Toast.makeText(activity, "我的最愛資料異常", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Caches the seven views found at inflation, so recycled rows skip findViewById.
     */
    class ViewTag {
        TextView tv_hour, tv_address,tv_ROUTE_ID;
        ImageView image_heart,image_trouble;
        LinearLayout li_z,li_z2;
        public ViewTag(TextView tv_hour, TextView tv_address, ImageView image_heart, ImageView image_trouble, TextView tv_ROUTE_ID,LinearLayout li_z,LinearLayout li_z2) {
            this.tv_hour = tv_hour;
            this.tv_address = tv_address;
            this.image_heart = image_heart;
            this.image_trouble = image_trouble;
            this.tv_ROUTE_ID = tv_ROUTE_ID;
            this.li_z = li_z;
            this.li_z2 = li_z2;
        }
    }
}
