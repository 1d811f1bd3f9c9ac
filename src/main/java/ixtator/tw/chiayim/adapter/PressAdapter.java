/*
 * Supplies a list view with one row per string in a plain array, each row showing that string in
 * the title text view of the press layout. Rows are recycled through a holder stored as the view
 * tag.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.MapActivity;

public class PressAdapter extends BaseAdapter {
    private MapActivity activity;
    private LayoutInflater myInflater;
    private String[] items;
    /**
     * Static, so one slot is shared by every instance of this adapter; it only ever holds the
     * holder of the row bound most recently, and getView reassigns it before each use.
     */
    private static ViewTag viewTag;

    public PressAdapter(Context context, String[] items) {
        this.items = items;
        myInflater = LayoutInflater.from(context);
        activity = (MapActivity) context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when the list has no recycled view; otherwise the holder
        // saved in the tag skips the findViewById lookup.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.press, null);
            viewTag = new ViewTag((TextView) convertView.findViewById(R.id.tv_title));
            convertView.setTag(viewTag);
        } else {
            viewTag = (ViewTag) convertView.getTag();
        }
        viewTag.tv_title.setText(items[position]);
        return convertView;
    }

    class ViewTag {
        TextView tv_title;

        public ViewTag(TextView tv_title) {
            this.tv_title = tv_title;
        }
    }
}
