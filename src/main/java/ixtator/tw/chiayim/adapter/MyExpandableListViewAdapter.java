package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.activity.NewsActivity;

/**
 * Adapter for a two-level list. Each group is an inner list: element 0 is the title and the key
 * into NewsMap, and element 1 is the time. A group's children are the strings NewsMap holds under
 * that title.
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
    private NewsActivity activity;
    private ArrayList<ArrayList<String>> groups;
    private HashMap<String, ArrayList<String>> NewsMap;
    private LayoutInflater myInflater;

    /**
     * @param context                  This is current page.
     * @param groups                   This is the Title Information for nav ExpandableListView.
     * @param newsMap                  This is the Child Information for nav ExpandableListView
     */

    public MyExpandableListViewAdapter(Context context, ArrayList<ArrayList<String>> groups,
                                       HashMap<String, ArrayList<String>> newsMap) {
        // The context must be a NewsActivity, or this cast throws ClassCastException. Link clicks
        // in child rows are sent to activity.prompt.
        this.activity = (NewsActivity) context;
        this.groups = groups;
        this.NewsMap = newsMap;
        myInflater = LayoutInflater.from(context);

    }

    //Return group count.
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    //Return certain group count for children.
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group title must be a key in NewsMap. A missing key returns null, and size() then
        // throws NullPointerException.
        return NewsMap.get(groups.get(groupPosition).get(0)).size();
    }

    //Return the certain group.
    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the title string alone, not the whole inner list.
        return groups.get(groupPosition).get(0);
    }

    //Return the certain child.
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return NewsMap.get(groups.get(groupPosition).get(0)).get(childPosition);
    }

    //Return the group Id.
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //Return the childId.
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //Ids are stable.
    @Override
    public boolean hasStableIds() {
        return true;
    }

    //Set up the view of title.
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A holder is built only for a newly inflated row and kept in its tag. Recycled rows reuse
        // it without calling findViewById again.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.expendlist_group, null);
            groupHolder = new GroupHolder();
            groupHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            groupHolder.tv_newstime = (TextView) convertView.findViewById(R.id.tv_newstime);
            groupHolder.image_title = (ImageView) convertView.findViewById(R.id.image_title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        //This is for Group ArrowIcon, opened list and closed list.
        if (!isExpanded) {
            // The arrow is set on every bind because a recycled row may still show the other icon.
            groupHolder.image_title.setBackgroundResource(R.drawable.icon_down);
        } else {
            groupHolder.image_title.setBackgroundResource(R.drawable.icon_up);
        }

        //Give text value for title and time.
        groupHolder.tv_title.setText(groups.get(groupPosition).get(0));
        // Each group list needs at least two elements, with the title at 0 and the time at 1.
        groupHolder.tv_newstime.setText(groups.get(groupPosition).get(1));
        return convertView;
    }

    //Set up the information view for link and content.
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.expendlist_item, null);
            itemHolder = new ItemHolder();
            itemHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            itemHolder.tv_tx = (TextView)convertView.findViewById(R.id.tv_tx);
            itemHolder.tv_tz = (TextView)convertView.findViewById(R.id.tv_tz);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // A child string is either plain content or "name#link", split at the first '#'.
        Log.d("xxxzxzcv",NewsMap.get(groups.get(groupPosition).get(0)).get(childPosition));

        //Find the position of "#".
        final int hashIndex = NewsMap.get(groups.get(groupPosition).get(0)).get(childPosition).indexOf("#");

        //If there is no link file in link information, show content in child.
        if (hashIndex == -1) {
            // With no '#', the whole string is shown as content. Both extra views are hidden
            // because a recycled row may have shown them.
            itemHolder.tv_name.setText(NewsMap.get(groups.get(groupPosition).get(0)).get(childPosition));
            itemHolder.tv_tz.setVisibility(View.GONE);
            itemHolder.tv_tx.setVisibility(View.GONE);
        }else{

            //If there is link file, show file name and link information.
            itemHolder.tv_name.setText("檔案連結：");
            itemHolder.tv_tz.setVisibility(View.GONE);
            itemHolder.tv_tx.setVisibility(View.VISIBLE);
            // The text before the first '#' is shown with a space on each side. For example,
            // "a.pdf#b" shows " a.pdf ".
            itemHolder.tv_tx.setText(" "+NewsMap.get(groups.get(groupPosition).get(0)).get(childPosition).substring(0,hashIndex)+" ");
            itemHolder.tv_tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text after the first '#' goes to the activity. The string is read again
                    // at click time from the captured positions, so it reflects the map's contents
                    // then.
                    activity.prompt(NewsMap.get(groups.get(groupPosition).get(0)).get(childPosition).substring(hashIndex + 1));
                }
            });
        }
        return convertView;
    }

    //Every child is selectable.
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //Group view class.
    class GroupHolder {
        public TextView tv_title;
        public TextView tv_newstime;
        public ImageView image_title;
    }

    //Item view class.
    class ItemHolder {
        public TextView tv_name;
        public TextView tv_tx;
        public TextView tv_tz;
    }

}
