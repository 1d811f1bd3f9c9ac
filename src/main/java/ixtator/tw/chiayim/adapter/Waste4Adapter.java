/*
 * Lists the waste categories, each row showing the category subject above a grid of that
 * category's items. Every getView builds a fresh Waste5Adapter for the grid, so
 * notifyDataSetChanged here, which Waste5Adapter calls after an uncheck, redraws all item grids
 * from the activity's current selection state.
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
import ixtator.tw.chiayim.View.MyGridView;
import ixtator.tw.chiayim.activity.WasteActivity;
import ixtator.tw.chiayim.data.LargeWaste;

public class Waste4Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private WasteActivity activity;
    private List<LargeWaste.ITEMATABean> array;
    private TextView tv_title;
    private MyGridView MyGridView_w1;


    public Waste4Adapter(Context ctx, List<LargeWaste.ITEMATABean> array) {

        inflater = LayoutInflater.from(ctx);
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
    public View getView(int position, final View convertView, ViewGroup parent) {
        // A fresh row is inflated for every position, so no grid or nested adapter carries state
        // over from another category.
        View convertView1 = inflater.inflate(R.layout.item4, null);
        tv_title =  convertView1.findViewById(R.id.tv_title);
        MyGridView_w1 = convertView1.findViewById(R.id.MyGridView_w1);

        final LargeWaste.ITEMATABean category = array.get(position);

        tv_title.setText(category.getSUBJECT());

        // The subject travels with the items so that checking one can report which category it
        // belongs to.
        Waste5Adapter waste5Adapter = new Waste5Adapter(activity, category.getITEM(), category.getSUBJECT());
        MyGridView_w1.setAdapter(waste5Adapter);

        return convertView1;
    }

}
