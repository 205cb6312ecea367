/*
 * Lists the injectable models the server returns for the session's token, one row each through
 * InjectAdapter. onViewCreated wires the list, then hands on to PageFragment, whose onViewCreated
 * calls reload. reload asks for the data and, on the reply, replaces the adapter's whole list in
 * place and redraws it.
 */
package armadillo;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.CloudApp;
import com.sytero.ali.Model.SysInject;
import com.sytero.ali.R;

/**
 * The home page: the models and templates the back end offers for injection into an app.
 */
public class HomeFragment extends PageFragment {

    /**
     * The adapter owns the rows; reload clears and refills its list in place, so the same adapter
     * stays attached to the view.
     */
    public final InjectAdapter adapter = new InjectAdapter();

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.page_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Called last because the base class runs reload, so loading starts only once the list has
        // its layout manager and adapter.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void reload() {
        String token = token();
        // With no token, token() has already asked for a login, so nothing is loaded.
        if (token == null) {
            return;
        }
        ApiClient.ServiceHolder.service.getSysInject(token).subscribe(new SimpleObserver(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                SysInject inject = (SysInject) obj;
                // The old rows are dropped before the check, so a refused reply (a code other than
                // 200, or no data) leaves the list empty and shows the server's message.
                adapter.injects.clear();
                if (inject.code == 200 && inject.data != null) {
                    adapter.injects.addAll(inject.data);
                } else {
                    Toast.makeText(CloudApp.appContext, inject.msg, Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed call leaves the rows as they were.
                Toast.makeText(CloudApp.appContext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
