/*
 * Base RecyclerView adapter over a list. Subclasses give one layout ID and fill each row in
 * bindData, while this class inflates the rows into a plain holder and reports the list's size.
 * The list is kept by reference and is public, so a caller that changes it must notify the adapter
 * itself.
 */
package ixtator.tw.chiayim.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvAdapter.VH> {
    public List<T> dataList;

    public BaseRvAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    protected abstract int getLayoutId();

    protected abstract void bindData(View itemView, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindData(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, not as an error.
        return dataList == null ? 0 : dataList.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }
}
