/*
 * Connects HomeFragment's view fields to views found in an inflated root and routes clicks on
 * seven views to target.onViewClicked; unbind undoes both. The constructor looks up each id with
 * Butter Knife's Utils, which throws when a required id is absent or has the wrong type. The
 * description strings passed to Utils name the field or method in that error. Each clickable view
 * is kept in a private field so unbind can remove its listener later.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value here marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * This field and the six like it keep references to the clicked views so their listeners can be
   * detached; two of them have no field in HomeFragment.
   */
  private View ivChangeListView;

  private View tvAlbumMemoryView;

  private View tvHomeRemakeView;

  private View tvMuBanView;

  private View clIntoProView;

  private View llHomeTitleView;

  private View clHomeFragmentView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // The type-checked lookup assigns the view straight into the fragment's package-visible field.
    target.rc_card_list = Utils.findRequiredViewAsType(source, R.id.rc_card_list, "field 'rc_card_list'", RecyclerView.class);
    target.rc_vertical_list = Utils.findRequiredViewAsType(source, R.id.rc_vertical_list, "field 'rc_vertical_list'", RecyclerView.class);
    // Views that need both a field and a click handler are looked up once, then cast, so the same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_change_list, "field 'iv_change_list' and method 'onViewClicked'");
    target.iv_change_list = Utils.castView(view, R.id.iv_change_list, "field 'iv_change_list'", ImageView.class);
    ivChangeListView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, which
    // must then switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.tv_home_birth = Utils.findRequiredViewAsType(source, R.id.tv_home_birth, "field 'tv_home_birth'", TextView.class);
    target.iv_home_default_head = Utils.findRequiredViewAsType(source, R.id.iv_home_default_head, "field 'iv_home_default_head'", ImageView.class);
    target.rl_home_head = Utils.findRequiredViewAsType(source, R.id.rl_home_head, "field 'rl_home_head'", RelativeLayout.class);
    target.iv_home_head = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'iv_home_head'", ImageView.class);
    target.csl_home_top = Utils.findRequiredViewAsType(source, R.id.csl_home_top, "field 'csl_home_top'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_album_memory, "field 'tv_album_memory' and method 'onViewClicked'");
    target.tv_album_memory = Utils.castView(view, R.id.tv_album_memory, "field 'tv_album_memory'", TextView.class);
    tvAlbumMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_remake, "field 'tv_home_remake' and method 'onViewClicked'");
    target.tv_home_remake = Utils.castView(view, R.id.tv_home_remake, "field 'tv_home_remake'", TextView.class);
    tvHomeRemakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_home_go = Utils.findRequiredViewAsType(source, R.id.iv_home_go, "field 'iv_home_go'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mu_ban, "field 'tv_mu_ban' and method 'onViewClicked'");
    target.tv_mu_ban = Utils.castView(view, R.id.tv_mu_ban, "field 'tv_mu_ban'", TextView.class);
    tvMuBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_home_show_add = Utils.findRequiredViewAsType(source, R.id.iv_home_show_add, "field 'iv_home_show_add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_into_pro, "field 'cl_into_pro' and method 'onViewClicked'");
    target.cl_into_pro = Utils.castView(view, R.id.cl_into_pro, "field 'cl_into_pro'", ConstraintLayout.class);
    clIntoProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_home_title and cl_home_fragment are bound only for clicks and are stored only here, not
    // in the fragment.
    view = Utils.findRequiredView(source, R.id.ll_home_title, "method 'onViewClicked'");
    llHomeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_home_fragment, "method 'onViewClicked'");
    clHomeFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time fails fast instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any later unbind hits the check above.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // object lives on.
    target.rc_card_list = null;
    target.rc_vertical_list = null;
    target.iv_change_list = null;
    target.tv_home_name = null;
    target.tv_home_birth = null;
    target.iv_home_default_head = null;
    target.rl_home_head = null;
    target.iv_home_head = null;
    target.csl_home_top = null;
    target.tv_album_memory = null;
    target.tv_home_remake = null;
    target.iv_home_go = null;
    target.tv_mu_ban = null;
    target.iv_home_show_add = null;
    target.cl_into_pro = null;

    // Listeners are removed so that the detached views no longer reference the fragment through
    // the click callbacks.
    ivChangeListView.setOnClickListener(null);
    ivChangeListView = null;
    tvAlbumMemoryView.setOnClickListener(null);
    tvAlbumMemoryView = null;
    tvHomeRemakeView.setOnClickListener(null);
    tvHomeRemakeView = null;
    tvMuBanView.setOnClickListener(null);
    tvMuBanView = null;
    clIntoProView.setOnClickListener(null);
    clIntoProView = null;
    llHomeTitleView.setOnClickListener(null);
    llHomeTitleView = null;
    clHomeFragmentView.setOnClickListener(null);
    clHomeFragmentView = null;
  }
}
