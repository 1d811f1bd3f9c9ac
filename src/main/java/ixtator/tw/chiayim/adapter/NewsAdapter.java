package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.NewsActivity;

/**
 * Adapter for news rows. Each item map needs SUBJECT, SDATE, CONTENT and LINKDATA. The open or
 * closed state is kept in shrinkMap, keyed by subject.
 */
public class NewsAdapter extends BaseAdapter {
    ListView lv_news;
    TextView tv_newstitle, tv_newsbga, tv_CONTENT;
    ImageView image_bga;
    LinearLayout lin_news, lin_gis;
    private NewsActivity activity;
    private ArrayList<HashMap> ArrayList_NewsSou;
    private HashMap<String, String> shrinkMap;
    private LayoutInflater myInflater;

    /**
     * @param context           Current Page.
     * @param ArrayList_NewsSou News items.
     * @param shrinkMap         Opened/closed for each list(LinearLayout).
     */

    public NewsAdapter(Context context, ArrayList<HashMap> ArrayList_NewsSou, HashMap<String, String> shrinkMap) {
        this.ArrayList_NewsSou = ArrayList_NewsSou;
        this.shrinkMap = shrinkMap;
        myInflater = LayoutInflater.from(context);
        // The context must be a NewsActivity. Link clicks go to activity.change and arrow clicks
        // go to activity.Unfolded.
        activity = (NewsActivity) context;
    }

    //Count the list number.
    @Override
    public int getCount() {
        return ArrayList_NewsSou.size();
    }

    //Return the list item as text.
    @Override
    public Object getItem(int position) {
        // The item is the toString of the whole row map.
        return ArrayList_NewsSou.get(position).toString();
    }

    //Return the identity of list.
    @Override
    public long getItemId(int position) {
        return position;
    }

    //Return the view of list.
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //Give the news list.
        convertView = myInflater.inflate(R.layout.news, null);

        //Find each element of list.
        tv_newstitle = (TextView) convertView.findViewById(R.id.tv_newstitle);
        // A row is inflated fresh on every call, and these fields are overwritten each time.
        // Outside getView they refer only to the last row built.
        tv_newsbga = (TextView) convertView.findViewById(R.id.tv_newsbga);
        image_bga = (ImageView) convertView.findViewById(R.id.image_bga);
        tv_CONTENT = (TextView) convertView.findViewById(R.id.tv_CONTENT);
        lv_news = (ListView) convertView.findViewById(R.id.lv_news);
        lin_news = (LinearLayout) convertView.findViewById(R.id.lin_news);
        lin_gis = (LinearLayout) convertView.findViewById(R.id.lin_gis);

        //Assign values for each element based on its position.
        tv_newstitle.setText(ArrayList_NewsSou.get(position).get("SUBJECT").toString());
        // SUBJECT must also be a key in shrinkMap. Its value "0" means closed and any other value
        // means open. A missing key throws NullPointerException.
        tv_newsbga.setText(ArrayList_NewsSou.get(position).get("SDATE").toString());

        //For opened or closed of each list.
        if (shrinkMap.get(ArrayList_NewsSou.get(position).get("SUBJECT").toString()).equals("0")) {

            //If each list is closed, it will hide content and link file.
            tv_CONTENT.setVisibility(View.GONE);
            lv_news.setVisibility(View.GONE);
            image_bga.setImageResource(R.drawable.icon_down);//Arrow icon pointing down.
        } else {

            //Show content text.
            tv_CONTENT.setVisibility(View.VISIBLE);
            tv_CONTENT.setText(ArrayList_NewsSou.get(position).get("CONTENT").toString());
            image_bga.setImageResource(R.drawable.icon_up);//Arrow icon pointing up.

            //Show link files.
            if (!ArrayList_NewsSou.get(position).get("LINKDATA").toString().equals("x")) {
                JSONArray ja_LINKDATA;
                // LINKDATA of "x" means no links. Otherwise it is a JSON array of objects, each
                // with SUBJECT and LINK. The minimum height adds 300 px per link, so 2 links add
                // 600. The other two heights are 0 on a freshly inflated view that has not been
                // laid out.
                try {
                    //Get JsonArray.
                    ja_LINKDATA = new JSONArray(ArrayList_NewsSou.get(position).get("LINKDATA").toString());

                    //Set the minimum length of the LinearLayout height.
                    lin_news.setMinimumHeight((lin_gis.getHeight() + tv_CONTENT.getHeight() + (ja_LINKDATA.length() * 300)));

                    //Declare two ArrayList to store subject and link information.
                    ArrayList<String> subjects = new ArrayList<>();
                    final ArrayList<String> links = new ArrayList<>();
                    // Index i of subjects and index i of links describe the same
                    // entry. A click position in the nested list therefore maps straight to its
                    // link.
                    for (int i = 0; i < ja_LINKDATA.length(); i++) {

                        //Add SUBJECT and LINK values into ArrayList<String>.
                        JSONObject link = new JSONObject(ja_LINKDATA.get(i).toString());
                        // A missing key or malformed entry throws JSONException. Control jumps to
                        // the catch, and the nested list gets no adapter.
                        subjects.add(link.getString("SUBJECT"));
                        links.add(link.getString("LINK"));
                    }

                    //Assign parameters for activity and SUBJECT.
                    lv_news.setVisibility(View.VISIBLE);
                    lv_news.setAdapter(new ColorAdapter(activity, subjects));
                    lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            //Return the selected links to activity.
                            activity.change(links.get(position));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //If the arrow is clicked, return the position to activity, closed/opened the list.
        image_bga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow passes the row position to the activity, which performs the toggle.
                activity.Unfolded(position);
            }
        });
        return convertView;
    }
}
