package com.dalnerio.otbank.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.ToastUtils;

/**
 * Base page. The layout from getLayoutId is inflated and bound, then initView runs, all in
 * onCreateView, so bound fields are ready there and in onResume. It also gives BaseView's
 * messages and loading dialog to the pages that implement BaseView.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void showToast(String content) {
        ToastUtils.show(content);
    }

    public void showErr(String content) {
        ToastUtils.show(content);
    }

    public void showLoading() {
        CustomDialog.getInstance(getActivity()).show();
    }

    public void hideLoading() {
        CustomDialog.getInstance(getActivity()).dismiss();
    }
}
