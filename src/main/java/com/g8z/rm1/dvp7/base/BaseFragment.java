package com.g8z.rm1.dvp7.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every page: inflates getLayoutId, binds the views, then initBaseView and
 * finishCreateView.
 */
public abstract class BaseFragment extends Fragment {

    // Flags for pages that load lazily once both the view exists and the page is shown.
    protected boolean isViewCreated;
    protected boolean isUIVisible;

    /**
     * Set in onCreateView and nulled after unbinding, because an Unbinder throws if unbind runs
     * twice.
     */
    private Unbinder unbinder;
    private final List<BaseActivity.EventSubscriber> eventSubscribers = new ArrayList<>();

    protected abstract int getLayoutId();

    public abstract void finishCreateView(Bundle savedInstanceState);

    /**
     * Runs right after the views are bound, before finishCreateView.
     */
    protected void initBaseView(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot stays false; the framework adds the returned view to container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before onViewCreated, so initBaseView and finishCreateView already see
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBaseView(savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    /**
     * Calls the listener on the main thread with every MessageEvent posted until this page is
     * destroyed.
     */
    public void createEventBus(BaseActivity.OnEventListener listener) {
        BaseActivity.EventSubscriber subscriber = new BaseActivity.EventSubscriber(listener);
        EventBus.getDefault().register(subscriber);
        eventSubscribers.add(subscriber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, bound fields are null; code reached later must check them first.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscribers live until onDestroy, not onDestroyView, so they outlive a recreated view;
        // each createEventBus call adds another.
        for (BaseActivity.EventSubscriber subscriber : eventSubscribers) {
            EventBus.getDefault().unregister(subscriber);
        }
        eventSubscribers.clear();
    }
}
