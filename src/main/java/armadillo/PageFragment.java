package armadillo;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sytero.ali.R;
import com.sytero.ali.RootActivity;

/**
 * What the three pages share: a header (page_header) over the content (page_content). A page
 * opened from the menu slides its content up into place as the menu slides away.
 */
public abstract class PageFragment extends Fragment implements Page {

    public View headerView;
    public View content;
    public boolean fromMenu;

    public PageFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        headerView = view.findViewById(R.id.page_header);
        content = view.findViewById(R.id.page_content);
        if (fromMenu) {
            content.setTranslationY(getResources().getDisplayMetrics().heightPixels);
            showContent();
        }
        reload();
    }

    /** Loads what the page shows. */
    public abstract void reload();

    /** The session's token; where there is none, asks for a login and gives null. */
    public String token() {
        String token = UserStore.getInstance().token;
        if (token == null) {
            ((RootActivity) getActivity()).showLoginDialog();
        }
        return token;
    }

    @Override
    public void resetView() {
        headerView.clearAnimation();
        headerView.setTranslationY(0);
        content.setTranslationY(0);
    }

    @Override
    public void showContent() {
        headerView.animate().translationY(0).setDuration(375);
        content.animate().translationY(0).setDuration(500);
    }

    @Override
    public void hideContent() {
        headerView.animate().translationY(-headerView.getHeight()).setDuration(375);
        content.animate().translationY(content.getHeight()).setDuration(375);
    }
}
