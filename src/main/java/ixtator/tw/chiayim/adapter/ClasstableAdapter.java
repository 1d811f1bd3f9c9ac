/*
 * Feeds a ListView with class-timetable rows. Each row is a HashMap whose "week", "general" and
 * "Resources" values fill the three text cells of the classtable layout. Row views are recycled
 * through a ViewTag stored as the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import ixtator.tw.chiayim.R;

public class ClasstableAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so later
     * edits to that list show up after notifyDataSetChanged.
     */
    private ArrayList<HashMap> ArrayList_Classtable = new ArrayList<HashMap>();
    private LayoutInflater myInflater;
    /**
     * Static, so every instance of this adapter shares it; getView assigns it before each read, so
     * it only ever carries the tag of the row being bound.
     */
    private static ViewTag viewTag;

    public ClasstableAdapter(Context mContext, ArrayList<HashMap> ArrayList_Classtable) {
        myInflater = LayoutInflater.from(mContext);
        this.ArrayList_Classtable = ArrayList_Classtable;//初始化原始data資料
    }

    //在這裡設定listview的資料
    @Override
    public int getCount() {
        return ArrayList_Classtable.size();
    }

    //在這裡回傳listview某筆index的data
    @Override
    public Object getItem(int position) {
        // Returns the row map's toString text, not the map itself.
        return ArrayList_Classtable.get(position).toString();
    }

    //在這裡回傳index
    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so an id does not stay with its row when rows are inserted
        // or removed.
        return arg0;
    }

    //在這裡設定listview的內容，讓它顯示我們想要的樣子
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //inflate xml
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.classtable, null);

            TextView tv_c1 = (TextView)convertView.findViewById(R.id.tv_c1);
            TextView tv_c2 = (TextView)convertView.findViewById(R.id.tv_c2);
            TextView tv_c3 = (TextView)convertView.findViewById(R.id.tv_c3);

            convertView.setTag(viewTag = new ViewTag(tv_c1,tv_c2,tv_c3));

        } else {//重複利用就可以直接拿出來用了
            viewTag = (ViewTag) convertView.getTag();
        }

        // Each row must hold non-null "week", "general" and "Resources" values, or the toString
        // calls here and below throw NullPointerException.
        Log.d("5648652", ArrayList_Classtable.get(position).get("week").toString());

        //給data
        viewTag.tv_c1.setText(ArrayList_Classtable.get(position).get("week").toString());
        viewTag.tv_c2.setText(ArrayList_Classtable.get(position).get("general").toString());
        viewTag.tv_c3.setText(ArrayList_Classtable.get(position).get("Resources").toString());

        return convertView;
    }

    //利用ViewTag增進listview內的效能
    class ViewTag {

        TextView tv_c1,tv_c2,tv_c3;

        //ViewTag的constructor
        public ViewTag(TextView tv_c1,TextView tv_c2,TextView tv_c3) {
            this.tv_c1 = tv_c1;
            this.tv_c2 = tv_c2;
            this.tv_c3 = tv_c3;
        }
    }
}
