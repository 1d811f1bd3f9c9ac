/*
 * Shows the stop-node list held by the Config singleton, one row per node with its time, caption
 * and two grids of day labels. Each row nests two RecyclerViews whose touches are forwarded to the
 * row, so tapping anywhere in the row stores the node's SEQ back in Config and closes the screen.
 * The caller reads the chosen sequence from Config afterwards.
 */
package ixtator.tw.chiayim.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.Config;
import ixtator.tw.chiayim.data.StayNodeResponse;
import ixtator.tw.chiayim.databinding.ActivityStayNodeListBinding;
import ixtator.tw.chiayim.util.BaseRvAdapter;

public class StayNodeListActivity extends AppCompatActivity {


    ActivityStayNodeListBinding binding;
    private BaseRvAdapter<StayNodeResponse.StayNodeData> stayNodeAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * The list is read from Config once in onCreate, not refetched here.
     */
    List<StayNodeResponse.StayNodeData> stayNodeDataList;

    @Override
    protected void onResume() {
        super.onResume();
        // setHideOverlayWindows exists only from Android 12 (S), so it is called just on those
        // versions to hide non-system overlays over this screen.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            this.getWindow().setHideOverlayWindows(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStayNodeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        stayNodeDataList = Config.getInstance().getStayNodeList();
        bindStayNodeRecyclerView(stayNodeDataList);


        binding.btnBack.setOnClickListener( v ->
                finish()
        );
    }

    /**
     * binding station data to recycler view
     * @param dataList the data list
     */
    private void  bindStayNodeRecyclerView( List<StayNodeResponse.StayNodeData> dataList ){
        // The first call builds the adapter; later calls reuse it, swap its list and redraw.
        if( stayNodeAdapter == null ) {
            layoutManager = new LinearLayoutManager(this);
            binding.rv.setLayoutManager(layoutManager);
            stayNodeAdapter = new BaseRvAdapter<StayNodeResponse.StayNodeData>(dataList) {
                @Override
                protected int getLayoutId() {
                    return R.layout.activity_stay_node_item;
                }

                @Override
                protected void bindData( View itemView, int position) {
                    // Inside the adapter, dataList is the adapter's own field, not the method
                    // parameter, which is why replacing stayNodeAdapter.dataList below changes
                    // what is bound.
                    StayNodeResponse.StayNodeData data = dataList.get(position);

                    TextView txtTime = itemView.findViewById(R.id.txtTime );
                    TextView txtCaption = itemView.findViewById(R.id.txtCaption );

                    RecyclerView rvGDay =  itemView.findViewById(R.id.rvGDay);
                    RecyclerView rvRDay =  itemView.findViewById(R.id.rvRDay);

                    txtTime.setText(data.getTIME());
                    txtCaption.setText(data.getCAPTION());

                    // Alternates white and light grey row backgrounds by position: even rows
                    // white, odd rows grey.
                    if(position % 2 == 0){
                        itemView.setBackgroundColor(Color.WHITE);
                    }else{
                        itemView.setBackgroundColor(Color.parseColor("#f3f5f6"));
                    }

                    List<String> gDayList = StayNodeResponse.StayNodeData.getGDayList(data.getGDay());

                    // Each bind creates a fresh layout manager and adapter for the inner grid; the
                    // GDay labels are laid out four per row.
                    rvGDay.setLayoutManager( new GridLayoutManager(StayNodeListActivity.this,4));
                    rvGDay.setAdapter(new BaseRvAdapter<String>(gDayList) {

                        @Override
                        protected int getLayoutId() {
                            return R.layout.activity_stay_node_day_item;
                        }

                        @Override
                        protected void bindData(View itemView, int position) {
                            // Here dataList is this inner adapter's field, the gDayList passed to
                            // it.
                            String day = dataList.get(position);
                            TextView txtDay = itemView.findViewById(R.id.txtDay);
                            txtDay.setText(day);
                        }

                    });
                    // Intercepting every touch keeps the inner grid from handling it and hands
                    // each event to the row view, so a tap on the day labels behaves as a tap on
                    // the row.
                    rvGDay.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener(){
                        @Override
                        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                            super.onTouchEvent(rv, e);
                            itemView.onTouchEvent(e);
                        }

                        @Override
                        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                            return true;
                        }
                    });

                    List<String> rDayList = StayNodeResponse.StayNodeData.getRDayList(data.getRDAY());
                    // The RDay labels use a two-column grid.
                    rvRDay.setLayoutManager( new GridLayoutManager(StayNodeListActivity.this,2));
                    rvRDay.setAdapter(new BaseRvAdapter<String>(rDayList) {

                        @Override
                        protected int getLayoutId() {
                            return R.layout.activity_stay_node_day_item;
                        }

                        @Override
                        protected void bindData(View itemView, int position) {
                            String day = dataList.get(position);
                            TextView txtDay = itemView.findViewById(R.id.txtDay);
                            txtDay.setText(day);
                        }

                    });
                    // Same forwarding as for the GDay grid.
                    rvRDay.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener(){
                        @Override
                        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                            super.onTouchEvent(rv, e);
                            itemView.onTouchEvent(e);
                        }

                        @Override
                        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                            return true;
                        }
                    });

                    // Tapping a row saves its SEQ in the Config singleton and closes the list.
                    itemView.getRootView().setOnClickListener( v -> {
                        Config.getInstance().setStr_seq(data.getSEQ());
                        finish();
                    });
                }
            };
            binding.rv.setAdapter(stayNodeAdapter);
        }else {
            // Reuses the existing adapter with the new list; every row is rebound.
            stayNodeAdapter.dataList = dataList;
            stayNodeAdapter.notifyDataSetChanged();
        }
    }
}
