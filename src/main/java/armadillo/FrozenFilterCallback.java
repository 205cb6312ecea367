package armadillo;

import com.sytero.ali.Activity.RecodeActivity;
import com.sytero.ali.Model.UserRecode;

/**
 * Shows the reply of a search or filter of RecodeActivity as its list: the first page of the query.
 */
public class FrozenFilterCallback extends CardsCallback {

    public FrozenFilterCallback(RecodeActivity activity) {
        super(activity, activity.recodes, activity.adapter);
    }

    @Override
    public void onSuccess(Object result) {
        UserRecode reply = (UserRecode) result;
        show(reply.code, reply.msg, reply.data);
    }
}
