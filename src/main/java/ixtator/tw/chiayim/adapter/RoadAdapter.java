/*
 * Lists road names from a string array, and a tap on a row ends the road picker. The tap hides the
 * soft keyboard, puts the road name and its SEQ value into a result intent, sets RESULT_OK on the
 * hosting RoadActivity and finishes it, handing both values back to whichever screen started it
 * for a result.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.RoadActivity;

public class RoadAdapter extends BaseAdapter {

    private RoadActivity activity;
    private LayoutInflater inflater;
    private String[] array;
    /**
     * Overwritten on every getView call, so it refers only to the title of the row bound last;
     * each click listener reads array[position] rather than this field.
     */
    private TextView tv_title;

    /**
     * @param context The current page.
     * @param array   String[] array.
     */

    public RoadAdapter(Context context, String[] array) {
        inflater = LayoutInflater.from(context);
        activity = (RoadActivity) context;
        this.array = array;
    }

    //Count the road.
    @Override
    public int getCount() {
        return array.length;
    }

    //Get road
    @Override
    public Object getItem(int position) {
        return array[position];
    }

    //Get road Id
    @Override
    public long getItemId(int position) {
        return position;
    }

    //Set up the view of road.
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //Inflate the road item.
        convertView = inflater.inflate(R.layout.road_item, null);

        // The row is inflated anew on every call and convertView is ignored, so each bind builds a
        // new view and listener.
        tv_title = (TextView) convertView.findViewById(R.id.tv_title);

        tv_title.setText(array[position]);

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //This will hide keyboard when selected item.
                try {
                    // getCurrentFocus can return null when no view has focus; any exception here
                    // is swallowed so the result is still returned below.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                } catch (Exception e) {

                }

                //Return the selected road and its SEQ to the calling page.
                Intent it = new Intent();
                Bundle bu = new Bundle();
                bu.putString("Road", array[position]);
                // SEQ is looked up in the activity's hashMap keyed by the displayed road name, so
                // the name must match a key in that map exactly.
                bu.putString("SEQ", activity.hashMap.get(array[position]));
                it.putExtras(bu);
                activity.setResult(activity.RESULT_OK, it);
                activity.finish();
            }
        });
        return convertView;
    }
}
