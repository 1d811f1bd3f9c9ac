/*
 * Shows a list of arbitrary objects as one line of text each in the item_color layout. The same
 * toString result serves as getItem's value and as the displayed text. Recycled rows reuse the
 * TextView held in their ViewTag tag.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ixtator.tw.chiayim.R;

public class ColorAdapter extends BaseAdapter {

    private LayoutInflater myInflater;
    /**
     * The constructor replaces this with the caller's list, used directly rather than copied.
     */
    private ArrayList items = new ArrayList<>();
    private static ViewTag viewTag;

    public ColorAdapter(Context mContext, ArrayList items) {
        myInflater = LayoutInflater.from(mContext);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).toString();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.item_color, null);
            TextView tv_color = (TextView)convertView.findViewById(R.id.tv_color);
            convertView.setTag(viewTag = new ViewTag(tv_color));
        } else {
            viewTag = (ViewTag) convertView.getTag();
        }

        // A null item throws NullPointerException here, because toString is called on it.
        viewTag.tv_color.setText(items.get(position).toString());//text

        return convertView;
    }

    class ViewTag {
        TextView tv_color;
        public ViewTag(TextView tv_color) {
            this.tv_color = tv_color;
        }
    }
}
