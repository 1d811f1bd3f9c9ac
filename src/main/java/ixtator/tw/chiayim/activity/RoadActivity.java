/*
 * Lists road names taken from the shared Config.secBeanList and narrows the list as the user types
 * into ed_r1. onCreate copies each record's road into array and maps road to seq in hashMap before
 * iniView binds the list. Every filter pass searches that full copy, not the previous result.
 */
package ixtator.tw.chiayim.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.adapter.RoadAdapter;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.LargeWaste;

public class RoadActivity extends Activity {
    private ListView lv_r1 ;
    private EditText ed_r1 ;
    private ImageView image_return ;

    private String[] array;  //道路清單
    /**
     * Keyed by road name, so when two records share a road, the later record's seq replaces the
     * earlier one, while array still holds both names.
     */
    public HashMap<String,String> hashMap = new HashMap<>();  //seq的清單
    public List<LargeWaste.ROADDATABean.SECBean> secBeanList;    //道路記錄
    private AutoCompleteTextView auto_r1 ;

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road);
        // Expects Config.secBeanList to be filled before this screen is created; array is sized
        // from it once and is not refreshed afterwards.
        secBeanList = Config.secBeanList;
        array = new String[secBeanList.size()];

        for(int i = 0; i<secBeanList.size(); i++){
            Log.d("APPtj06",new Gson().toJson(secBeanList.get(i)));
            array[i] = secBeanList.get(i).getROAD();
            hashMap.put(secBeanList.get(i).getROAD(),secBeanList.get(i).getSEQ());
        }
        iniView();
    }

    private void iniView() {
        ed_r1 = (EditText)findViewById(R.id.ed_r1);
        lv_r1 = (ListView)findViewById(R.id.lv_r1);
        lv_r1.setAdapter(new RoadAdapter(this,array));
        //回上一頁
        image_return = (ImageView)findViewById(R.id.image_return);
        image_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ed_r1.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                List<String> tempdata = new ArrayList<String>();
                // The trim only decides whether to filter; the search uses the raw text. A query
                // of only spaces therefore shows the full list, while a query with a leading space
                // matches only roads that contain that space. Matching is a case-sensitive
                // substring test, so with roads "Main Rd", "Mainland St" and "Oak Ave", typing
                // "Main" keeps the first two in their original order.
                if (ed_r1.getText().toString().trim().length() > 0) {
                    for (int k = 0; k < array.length; k++) {
                        //模糊查詢
                        if (array[k].indexOf(ed_r1.getText().toString()) != -1) {
                            tempdata.add(array[k]);
                        }
                    }
                    String[] stringArray = tempdata.toArray(new String[0]);
                    // A new adapter over the filtered copy is set on each text change instead of
                    // updating the existing one.
                    lv_r1.setAdapter(new RoadAdapter(RoadActivity.this,stringArray));
                } else {
                    lv_r1.setAdapter(new RoadAdapter(RoadActivity.this,array));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}
