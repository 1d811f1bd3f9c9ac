/*
 * Binds a List of Data records into the favourite layout for ListActivity, showing each record's
 * time, caption and route. Tapping any text or row container writes the record's SEQ into the
 * Config singleton and finishes the activity, so the choice is handed back through Config rather
 * than an Intent result. The heart opens the activity's dialog_take2 when the record is already a
 * favourite and dialog_take otherwise, after storing position and SEQ on the activity.
 * stayNodeList switches between a bare route list and one with hearts.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.ListActivity;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.Data;
import ixtator.tw.chiayim.data.Person;

public class ListAdapter extends BaseAdapter {
    // put in constructor, client 那邊的datalist
    List<Data> datalist;
    private List<Person> personlist;
    private LayoutInflater myInflater;

    private int icon_like = R.drawable.icon_like;
    private int icon_like2 = R.drawable.icon_like2;
    private int icon_message = R.drawable.icon_message;
    private int icon_message2 = R.drawable.icon_message2;
    private Float density;// 螢幕密度
    /**
     * When true, rows hide the heart and show the route ID without the 號路線 suffix.
     */
    private boolean stayNodeList;
    private ListActivity activity;

    public ListAdapter(Context mContext, List<Data> datalist, boolean stayNodeList) {
        this.datalist = datalist;
        myInflater = LayoutInflater.from(mContext);
        // The context must be a ListActivity, or this cast throws ClassCastException.
        activity = (ListActivity) mContext;
        this.stayNodeList = stayNodeList;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position).toString();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    class ViewTag {
        TextView tv_hour, tv_address, tv_ROUTE_ID;
        ImageView image_heart, image_trouble;
        LinearLayout li_z, li_z2;

        public ViewTag(TextView tv_hour, TextView tv_address, ImageView image_heart, ImageView image_trouble, TextView tv_ROUTE_ID, LinearLayout li_z,
                       LinearLayout li_z2) {
            this.tv_hour = tv_hour;
            this.tv_address = tv_address;
            this.image_heart = image_heart;
            this.image_trouble = image_trouble;
            this.tv_ROUTE_ID = tv_ROUTE_ID;
            this.li_z = li_z;
            this.li_z2 = li_z2;
        }
    }

    /**
     * Static and shared by every ListAdapter instance; getView sets it before each read.
     */
    private static ViewTag viewTag;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // May be null; the heart handler then falls back to fixed pixel sizes.
        density = Config.getInstance().getDensity();
        if (view == null) {
            view = myInflater.inflate(R.layout.favourite, null);

            TextView tv_hour = (TextView) view.findViewById(R.id.tv_hour);
            TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
            ImageView image_heart = (ImageView) view.findViewById(R.id.image_heart);
            ImageView image_trouble = (ImageView) view.findViewById(R.id.image_trouble);
            TextView tv_ROUTE_ID = (TextView) view.findViewById(R.id.tv_ROUTE_ID);
            LinearLayout li_z = (LinearLayout) view.findViewById(R.id.li_z);
            LinearLayout li_z2 = (LinearLayout) view.findViewById(R.id.li_z2);

            view.setTag(viewTag = new ViewTag(tv_hour, tv_address, image_heart, image_trouble, tv_ROUTE_ID, li_z, li_z2));
        } else {
            viewTag = (ViewTag) view.getTag();
        }

        viewTag.tv_hour.setText(datalist.get(position).getTIME());
        viewTag.tv_address.setText(datalist.get(position).getCAPTION());

        // A filled heart when activity.isFavourite finds the SEQ, an outline otherwise. It is set on
        // every bind because rows are recycled.
        if (activity.isFavourite(datalist.get(position).getSEQ())) {
            viewTag.image_heart.setImageResource(icon_like);
        } else {
            viewTag.image_heart.setImageResource(icon_like2);
        }

        // With stayNodeList a route of "7" shows as "7"; otherwise it shows as "7號路線" beside a
        // visible heart.
        if (stayNodeList) {
            viewTag.image_heart.setVisibility(View.GONE);
            viewTag.tv_ROUTE_ID.setText(datalist.get(position).getROUTE_ID());
        } else {
            viewTag.image_heart.setVisibility(View.VISIBLE);
            viewTag.tv_ROUTE_ID.setText(datalist.get(position).getROUTE_ID() + "號路線");
        }

        // The message button is hidden in every row, so only the heart and the row taps respond.
        viewTag.image_trouble.setVisibility(View.GONE);
        // Listeners are rebound on every call so each captures the current position, not the one a
        // recycled row held before.
        viewTag.li_z2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection goes into the Config singleton, and finish closes the list right
                // after.
                Config.getInstance().setStr_seq(datalist.get(position).getSEQ());
                activity.finish();

            }
        });
        viewTag.li_z.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.getInstance().setStr_seq(datalist.get(position).getSEQ());
                activity.finish();
            }
        });
        viewTag.tv_hour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.getInstance().setStr_seq(datalist.get(position).getSEQ());
                activity.finish();
            }
        });
        viewTag.tv_ROUTE_ID.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.getInstance().setStr_seq(datalist.get(position).getSEQ());
                activity.finish();
            }
        });
        viewTag.tv_address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.getInstance().setStr_seq(datalist.get(position).getSEQ());
                activity.finish();
            }
        });

        viewTag.image_heart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored before either dialog opens, whichever branch runs.
                activity.setInt_position(position);
                if (activity.isFavourite(datalist.get(position).getSEQ())) {// 收藏有的話，就刪除
                    activity.setSeq(datalist.get(position).getSEQ());
                    activity.dialog_take2.show();
                    // A null density falls back to a fixed 800 by 500 pixels. Otherwise density
                    // 2.0 gives 533 by 333, since the int cast truncates 1600/3 and 1000/3.
                    if (density == null) {
                        activity.dialog_take2.getWindow().setLayout(800, 500);
                    } else {
                        activity.dialog_take2.getWindow().setLayout((int) ((float) density * 800 / 3), (int) ((float) density * 500 / 3));
                    }
                } else {
                    activity.setSeq(datalist.get(position).getSEQ());// 收藏沒有的話，就新增
                    activity.dialog_take.show();
                    // The add dialog is taller: 800 by 835 pixels without density, or density
                    // times 835/3 high, which is 835 at density 3.0.
                    if (density == null) {
                        activity.dialog_take.getWindow().setLayout(800, 835);
                    } else {
                        activity.dialog_take.getWindow().setLayout((int) ((float) density * 800 / 3), (int) ((float) density * 835 / 3));
                    }
                }
            }
        });

        return view;
    }
}
