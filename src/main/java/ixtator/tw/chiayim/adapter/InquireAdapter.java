/*
 * Lists ReplyComments.DATABean entries in the inquire layout, showing each bean's SERIAL and
 * CRTDATE in two text views. Every getView call inflates a fresh row and ignores convertView, so
 * no view is recycled.
 */
package ixtator.tw.chiayim.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.data.ReplyComments;

public class InquireAdapter extends BaseAdapter {
    /**
     * Used as given; a null list makes getCount throw NullPointerException.
     */
    List<ReplyComments.DATABean> dataBeans;
    private LayoutInflater myInflater;
    Context ctxt;

    public InquireAdapter(Context mContext, List<ReplyComments.DATABean> dataBeans) {
        this.dataBeans = dataBeans;
        myInflater = LayoutInflater.from(mContext);
        Log.d("測試一下","dataBeans: "+dataBeans);
        ctxt = mContext;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position).toString();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Fields, but meaningful only within one getView call, which overwrites them with the new
     * row's views.
     */
    TextView tv_i1,tv_i2;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view=myInflater.inflate(R.layout.inquire, null);

        tv_i1 = (TextView) view.findViewById(R.id.tv_i1);
        tv_i2 = (TextView) view.findViewById(R.id.tv_i2);

        ReplyComments.DATABean replyCommentBean = dataBeans.get(position);
		tv_i1.setText(replyCommentBean.getSERIAL());
		tv_i2.setText(replyCommentBean.getCRTDATE());

		return view;
	}
}
