/*
 * Fragment base that inflates getLayoutId() in onCreateView and stores the root, then calls
 * initView from onViewCreated, so findView already works inside initView.
 */
package com.zenbevia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 分页里的一页：填充 getLayoutId() 后调 initView()
 */
public abstract class BaseTableFragment extends Fragment {
    private View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Works only once onCreateView has run; before that rootView is null.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }
}
