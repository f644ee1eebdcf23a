/*
 * Base for pages: tracks whether the fragment is hidden through onHiddenChanged and makes
 * subclasses supply a page name and a playback hook.
 */
package com.liquid.box.fragment;

import android.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected boolean isFragmentHidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentHidden = hidden;
    }

    /* 统计用的页面名 */
    public abstract String getPageName();

    /* 页面可见时的播放设置 */
    public abstract void playVideoIfVisible();
}
