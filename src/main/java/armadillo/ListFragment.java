/*
 * Shows the user's apps in a pull-to-refresh list and opens SoftInfoActivity for a tapped one.
 * softList is shared with SoftListAdapter, so reload changes the rows by clearing and refilling
 * that list, then notifying the adapter. reload runs from PageFragment.onViewCreated and on each
 * pull. It turns the spinner on while a request is out and off again on every outcome, including a
 * missing token.
 */
package armadillo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytero.ali.Activity.SoftInfoActivity;
import com.sytero.ali.CloudApp;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of the user's apps; a tap opens the app's settings screen.
 */
public class ListFragment extends PageFragment {

    /**
     * The adapter is built with this same list, so the list must be changed in place and never
     * replaced.
     */
    public final List<UserSoft.data> softList = new ArrayList<>();
    public final SoftListAdapter adapter = new SoftListAdapter(softList);
    /**
     * Set in onViewCreated and used by reload, so reload must not run before the view exists.
     */
    public SwipeRefreshLayout refreshLayout;

    public ListFragment() {
        super(R.layout.fragment_list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.page_content);
        // A pull calls reload, which turns the spinner off again itself.
        refreshLayout.setOnRefreshListener(this::reload);
        RecyclerView recyclerView = view.findViewById(R.id.soft_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The tapped app goes to SoftInfoActivity as a Serializable extra under "SoftInfo".
        adapter.onItemClickListener = new SoftItemClickListener(getActivity()) {
            @Override
            public void onItemClick(UserSoft.data soft) {
                Intent intent = new Intent(getActivity(), SoftInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SoftInfo", soft);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        // Last, because the base call runs reload, which needs refreshLayout already set.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void reload() {
        String token = token();
        if (token == null) {
            // token() has already asked for a login; the spinner is stopped so that a pull without
            // a session does not spin on.
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshLayout.setRefreshing(true);
        ApiClient.ServiceHolder.service.getUserSoftList(token).subscribe(new SimpleObserver(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                UserSoft soft = (UserSoft) obj;
                refreshLayout.setRefreshing(false);
                // Cleared before the code check, so a refused reply leaves an empty list and shows
                // the server's message.
                softList.clear();
                if (soft.code == 200 && soft.data != null) {
                    softList.addAll(soft.data);
                } else {
                    Toast.makeText(CloudApp.appContext, soft.msg, Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed call stops the spinner and keeps the old rows.
                refreshLayout.setRefreshing(false);
                Toast.makeText(CloudApp.appContext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
