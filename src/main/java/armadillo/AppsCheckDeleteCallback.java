/*
 * Handles the server's reply to a one-entry delete. It stops the refresh spinner in every case,
 * removes the row at the given position only on code 200, and shows the server's msg or the error
 * message in a toast.
 */
package armadillo;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytero.ali.Activity.AppsCheckActivity;
import com.sytero.ali.Model.BaseResult;

/**
 * Reply to deleting one check entry: after a good delete its row leaves the list.
 */
public class AppsCheckDeleteCallback implements ResultCallback {

    public final AppsCheckAdapter adapter;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * An index into adapter.dataList, captured when the delete started; the remove uses it
     * unchanged.
     */
    public final int position;

    public AppsCheckDeleteCallback(AppsCheckActivity activity, int position) {
        this(activity.adapter, activity.refreshLayout, position);
    }

    public AppsCheckDeleteCallback(AppsCheckAdapter adapter, SwipeRefreshLayout refreshLayout, int position) {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        refreshLayout.setRefreshing(false);
        BaseResult info = (BaseResult) result;
        if (info.getCode() == 200) {
            adapter.dataList.remove(position);
            // notifyItemRemoved, instead of a full refresh, lets RecyclerView animate just that
            // one row out.
            adapter.notifyItemRemoved(position);
        }
        Toast.makeText(adapter.context, info.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        refreshLayout.setRefreshing(false);
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
