package armadillo;

import com.sytero.ali.Activity.RecardActivity;
import com.sytero.ali.Model.UserRecard;

/**
 * Shows the reply of a search or filter of RecardActivity as its list: the first page of the query.
 */
public class SearchByCardCallback extends CardsCallback {

    public SearchByCardCallback(RecardActivity activity) {
        super(activity, activity.records, activity.adapter);
    }

    @Override
    public void onSuccess(Object result) {
        UserRecard reply = (UserRecard) result;
        show(reply.code, reply.msg, reply.data);
    }
}
