package armadillo;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Activity.RecardActivity;
import com.sytero.ali.Model.BaseResult;

import java.util.List;

/**
 * After the listed cards are deleted, shows the reply and empties the screen's list
 * (RecardActivity's here; DeletePointHandler and RecodeDeleteCallback for the other two).
 */
public class DeleteCallback extends CardsCallback {

    public DeleteCallback(RecardActivity activity) {
        this(activity, activity.records, activity.adapter);
    }

    public DeleteCallback(Context context, List list, RecyclerView.Adapter<?> adapter) {
        super(context, list, adapter);
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        BaseResult reply = (BaseResult) result;
        Toast.makeText(context, reply.getMsg(), Toast.LENGTH_LONG).show();
        if (reply.getCode() == 200) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
