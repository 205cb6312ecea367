package armadillo;

import com.sytero.ali.Activity.PointActivity;
import com.sytero.ali.Model.UserPoint;

/**
 * Shows the reply of a search or filter of PointActivity as its list: the first page of the query.
 */
public class SearchHandler extends CardsCallback {

    public SearchHandler(PointActivity activity) {
        super(activity, activity.models, activity.adapter);
    }

    @Override
    public void onSuccess(Object result) {
        UserPoint reply = (UserPoint) result;
        show(reply.code, reply.msg, reply.data);
    }
}
