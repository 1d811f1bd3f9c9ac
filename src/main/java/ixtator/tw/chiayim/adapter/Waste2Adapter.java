/*
 * Lists large-waste records, one row per DATABean, inflating the waste layout for each row and
 * copying the record's date, serial, name, phone, email, address, type, item and status strings
 * into its text views. Each row's button passes that row's record to WasteActivity.getbitmap,
 * which handles what happens next; the adapter only binds data and forwards taps.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.WasteActivity;
import ixtator.tw.chiayim.data.queryLargeThing;

public class Waste2Adapter extends BaseAdapter {

    private WasteActivity activity;
    private LayoutInflater inflater;
    private List<queryLargeThing.DATABean> array;
    /**
     * These view fields are instance-wide and overwritten on each getView, so after binding they
     * refer to the last row drawn; nothing reads them later.
     */
    private Button btn_w1;
    private TextView tv_w1,tv_w2,tv_w3,tv_w4,tv_w5,tv_w6,tv_w7,tv_w8,tv_w9,tv_w10;

    /**
     * @param context The current page.
     * @param array   The large waste records.
     */

    public Waste2Adapter(Context context, List<queryLargeThing.DATABean> array) {
        inflater = LayoutInflater.from(context);
        this.array = array;
        activity = (WasteActivity) context;
    }

    //Count the records.
    @Override
    public int getCount() {
        return array.size();
    }

    //Get record
    @Override
    public Object getItem(int position) {
        return array.get(position);
    }

    //Get record Id
    @Override
    public long getItemId(int position) {
        return position;
    }

    //Set up the view of record.
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //Inflate the record item.
        convertView = inflater.inflate(R.layout.waste, null);
        // Held final so the click listener below captures this row's record instead of reading the
        // shared fields or the position later.
        final queryLargeThing.DATABean element=array.get(position);
        btn_w1=(Button)convertView.findViewById(R.id.btn_w1);
        tv_w1=(TextView)convertView.findViewById(R.id.tv_w1);
        tv_w2=(TextView)convertView.findViewById(R.id.tv_w2);
        tv_w3=(TextView)convertView.findViewById(R.id.tv_w3);
        tv_w4=(TextView)convertView.findViewById(R.id.tv_w4);
        tv_w5=(TextView)convertView.findViewById(R.id.tv_w5);
        tv_w6=(TextView)convertView.findViewById(R.id.tv_w6);
        tv_w7=(TextView)convertView.findViewById(R.id.tv_w7);
        tv_w8=(TextView)convertView.findViewById(R.id.tv_w8);
        tv_w9=(TextView)convertView.findViewById(R.id.tv_w9);
        tv_w10=(TextView)convertView.findViewById(R.id.tv_w10);

        tv_w1.setText(element.getCRTDATE());
        tv_w2.setText(element.getSERIAL());
        tv_w3.setText(element.getNAME());
        tv_w4.setText(element.getTEL());
        tv_w5.setText(element.getEMAIL());
        tv_w6.setText(element.getADDR());
        tv_w7.setText(element.getTYPE());
        tv_w8.setText(element.getITEM());
        tv_w10.setText(element.getSTATUS());

        btn_w1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean is handed over, so the activity gets every field of the tapped
                // record, not only the ones shown in the row.
                activity.getbitmap(element);
            }
        });
        return convertView;
    }
}
