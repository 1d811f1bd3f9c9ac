/*
 * Lists the areas in the picker dialog held by WasteActivity. Tapping an area writes its name to
 * the first selection field, clears the road selection, both its text and ROADDATA_SEQ, and closes
 * dialog_take.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.WasteActivity;
import ixtator.tw.chiayim.data.LargeWaste;

public class WasteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private WasteActivity activity;
    private List<LargeWaste.ROADDATABean> array;
    private TextView tv_title;

    public WasteAdapter(Context ctx, List<LargeWaste.ROADDATABean> array) {

        inflater = LayoutInflater.from(ctx);
        // The cast throws ClassCastException for any context that is not a WasteActivity.
        activity = (WasteActivity) ctx;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item3, null);
        tv_title =  convertView.findViewById(R.id.tv_title);

        final LargeWaste.ROADDATABean area = array.get(position);

        tv_title.setText(area.getAREA());

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.tv_s1.setText(area.getAREA());
                // Clearing the road text and sequence keeps a section picked under the previous
                // area from staying paired with the new area.
                activity.tv_s2.setText("");
                activity.ROADDATA_SEQ = "";
                activity.dialog_take.dismiss();

            }
        });

        return convertView;
    }

}
