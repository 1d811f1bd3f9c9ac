/*
 * Shows one category's items as checkboxes in a grid and keeps them in step with selection state
 * held on WasteActivity: a list of selected names, a list of selected IDs and a name-to-quantity
 * map. Rendering reads that state to restore each checkbox and its quantity label; checking hands
 * the item to setProject, and unchecking removes it from all three and refreshes the category
 * list.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.WasteActivity;
import ixtator.tw.chiayim.data.LargeWaste;

public class Waste5Adapter extends BaseAdapter {
    List<LargeWaste.ITEMATABean.ITEMBean> arrayList;
    protected Context ctx;
    private LayoutInflater myInflater;
    private WasteActivity activity;
    private TextView  tv_i1;
    private CheckBox ch_route;
    String subject;


    public Waste5Adapter(Context ctx, List<LargeWaste.ITEMATABean.ITEMBean> arrayList,String subject) {
        this.ctx = ctx;
        myInflater = LayoutInflater.from(ctx);
        // Throws ClassCastException unless ctx is a WasteActivity, whose selection lists and map
        // this adapter reads and writes.
        activity = (WasteActivity) ctx;
        this.arrayList = arrayList;
        this.subject = subject;

    }

    // 改寫 BaseAdapter 必須覆寫的四個方法
    @Override
    public int getCount() {
        // 必須回傳 ListView 的「項目數量」
        return arrayList.size();
    }

    @Override
    // 取得指定索引(position)的物件
    // 一般都會回傳「項目資料」，如：字串、資料物件...
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    // 回傳指定資料(position)的「識別編號」
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 取得 listItem容器 並預設按鈕監聽事件
        View listItem = myInflater.inflate(R.layout.item5, null);
        ch_route = listItem.findViewById(R.id.ch_route);
        tv_i1 = listItem.findViewById(R.id.tv_i1);

        final LargeWaste.ITEMATABean.ITEMBean item = arrayList.get(position);
        ch_route.setText(item.getITEM_NAME());

        boolean checked = false;

        // Selection is matched by item name, not ITEM_ID, so two items with the same name show the
        // same checked state.
        for(String name : activity.arrayList_ITEM_NAME){
            if (name.equals(item.getITEM_NAME())){
                checked = true;
            }
        }

        if (checked){
            ch_route.setChecked(true);
        } else {
            ch_route.setChecked(false);
        }

        try {
            // A quantity of 0 leaves the label blank; any other value shows as an asterisk, the
            // number and the unit, so 3 with unit "kg" reads "*3kg". If the lookup throws, the
            // catch blanks the label as well.
            int quantity = activity.hashMap_ITEM_NAME.get(item.getITEM_NAME());
            if (quantity == 0){
                tv_i1.setText("");
            } else {
                tv_i1.setText("*" + quantity + item.getUNIT());
            }

        }catch (Exception e){
            tv_i1.setText("");
        }

        // The listener is attached only after setChecked above, so restoring the saved state on
        // this fresh row does not fire it.
        ch_route.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // pendingSubject is assigned before setProject is called, so it already
                    // holds this grid's category when setProject runs.
                    activity.pendingSubject =subject;
                    activity.setProject(item);
                } else {
                    activity.arrayList_ITEM_ID.remove(item.getITEM_ID());
                    activity.arrayList_ITEM_NAME.remove(item.getITEM_NAME());

                    try {
                        activity.hashMap_ITEM_NAME.remove(item.getITEM_NAME());
                    }catch (Exception e){

                    }

                    // When the last selected name is removed, the activity's SUBJECT is reset to
                    // an empty string.
                    if (activity.arrayList_ITEM_NAME.size() == 0){
                        activity.SUBJECT ="";
                    }
                    // Refreshing the category adapter rebuilds every grid, so all of them re-read
                    // the trimmed lists.
                    activity.waste4Adapter.notifyDataSetChanged();

                }
            }
        });

        return listItem;
    }

}
