package com.vallenix.android.ke.fragment;

/**
 * The base of the lecture lists that sit under a host's sticky header.
 */
public abstract class BaseListFragment extends BaseFragment {

    /** The host of such a list, which tells whether its sticky header is still at its top. */
    public interface HeaderStateProvider {
        boolean isHeaderAtTop();
    }
}
