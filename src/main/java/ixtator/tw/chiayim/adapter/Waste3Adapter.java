/*
 * Lists the road sections of one area as tappable rows in the picker dialog held by WasteActivity.
 * A tap writes the section's road name into the activity's second selection field, stores its
 * sequence in ROADDATA_SEQ and closes dialog_take, so the result reaches the activity through its
 * state and not through a return value.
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

public class Waste3Adapter extends BaseAdapter{
    private LayoutInflater inflater;
    private WasteActivity activity;
    private List<LargeWaste.ROADDATABean.SECBean> array;
    private TextView tv_title;

    public Waste3Adapter(Context ctx, List<LargeWaste.ROADDATABean.SECBean> array) {

        inflater = LayoutInflater.from(ctx);
        // The cast throws ClassCastException for any context that is not a WasteActivity, so only
        // that activity can build this adapter.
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
        // A new row is inflated on every call and convertView is ignored; tv_title is overwritten
        // each time, so the click listener reads the final local section instead of any field.
        convertView = inflater.inflate(R.layout.item3, null);
        tv_title =  convertView.findViewById(R.id.tv_title);
        final LargeWaste.ROADDATABean.SECBean section = array.get(position);

        tv_title.setText(section.getROAD());

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.tv_s2.setText(section.getROAD());
                activity.ROADDATA_SEQ = section.getSEQ();
                activity.dialog_take.dismiss();
            }
        });

        return convertView;
    }

}
