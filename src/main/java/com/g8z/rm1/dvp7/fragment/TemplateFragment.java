/*
 * Template page with a horizontal row of category tabs taken from DataUtil.AI_BACKGROUND_TAG and a
 * two-column grid of that category's templates. selectTab records the category in classes,
 * highlights the tab, reloads mbDataList from DataUtil.getAllData, and scrolls the grid to the
 * top. Tapping a template opens ImageDetailActivity with the category and the grid position. The
 * list is also reloaded on resume and when the page is shown again, so the VIP marks follow the
 * current unlock state.
 */
package com.g8z.rm1.dvp7.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.ImageDetailActivity;
import com.g8z.rm1.dvp7.adapter.TabMbAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 模板页：分类标签和所选分类的模板网格，点击模板进入模板详情
 */
public class TemplateFragment extends BaseFragment {

    @BindView(R.id.rv_template_tab)
    RecyclerView rv_template_tab;
    @BindView(R.id.rv_template)
    RecyclerView rv_template;

    private TabMbAdapter tabMbAdapter;
    private TemplateAdapter templateAdapter;
    private final List<MbData> mbDataList = new ArrayList<>();
    /**
     * Null until the first selectTab; loadTemplates does nothing while it is null.
     */
    private String classes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        List<String> tabList = new ArrayList<>(Arrays.asList(DataUtil.AI_BACKGROUND_TAG));
        // The tab adapter reports a position, which is used as an index into AI_BACKGROUND_TAG.
        tabMbAdapter = new TabMbAdapter(requireContext(), tabList, pos -> selectTab(pos));
        rv_template_tab.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_template_tab.setAdapter(tabMbAdapter);

        templateAdapter = new TemplateAdapter();
        rv_template.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        rv_template.setAdapter(templateAdapter);
        // Called last because selectTab uses both adapters; tab 0 is the category shown first.
        selectTab(0);
    }

    private void selectTab(int pos) {
        classes = DataUtil.AI_BACKGROUND_TAG[pos];
        tabMbAdapter.selectItem(pos);
        loadTemplates();
        rv_template.scrollToPosition(0);
    }

    /**
     * The list is the same one ImageDetailActivity builds for this category, so a position in the
     * grid is a position there.
     */
    private void loadTemplates() {
        // onHiddenChanged and onResume can run when there is no view or no category yet, so both
        // cases return early.
        if (rv_template == null || classes == null) return;
        mbDataList.clear();
        mbDataList.addAll(DataUtil.getAllData(classes));
        templateAdapter.notifyDataSetChanged();
    }

    // Reloads when the tab comes back, so a template unlocked meanwhile loses its VIP mark.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadTemplates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTemplates();
    }

    class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MbData mbData = mbDataList.get(position);
            Glide.with(holder.itemView).load(mbData.getSmallSrc()).into(holder.iv_template);
            holder.tv_template_name.setText(mbData.getName());
            // The lock mark appears only on a VIP template that CommonUtil.isImageVIP does not
            // report as open for this user.
            holder.iv_template_vip.setVisibility(mbData.isVip() && !CommonUtil.isImageVIP(mbData) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind time, so it stays
                // correct after a reload; NO_POSITION means the row is being removed.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // classes is read when the tap happens, so it names the tab currently shown, which
                // is the category this grid was loaded from.
                ImageDetailActivity.startActivity(requireContext(), classes, pos);
            });
        }

        @Override
        public int getItemCount() {
            return mbDataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_template;
            ImageView iv_template_vip;
            TextView tv_template_name;

            ViewHolder(View itemView) {
                super(itemView);
                iv_template = itemView.findViewById(R.id.iv_template);
                iv_template_vip = itemView.findViewById(R.id.iv_template_vip);
                tv_template_name = itemView.findViewById(R.id.tv_template_name);
            }
        }
    }
}
