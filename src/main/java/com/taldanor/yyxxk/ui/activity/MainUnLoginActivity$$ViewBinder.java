/*
 * Connects MainUnLoginActivity's bound fields to views in the inflated layout and wires three
 * clicks to its onClick. bind finds each id in source through the finder, casts the view to the
 * field's type and assigns it. The tip layout, the login button and the register button each get a
 * debounced listener that passes the clicked view to target.onClick, which tells them apart by id.
 * unbind clears the six fields but leaves the listeners on the views.
 */
package com.taldanor.yyxxk.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldanor.yyxxk.R;

public class MainUnLoginActivity$$ViewBinder<T extends com.taldanor.yyxxk.ui.activity.MainUnLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.text_list_none, "field 'text_list_none'");
    target.text_list_none = finder.castView(view, R.id.text_list_none, "field 'text_list_none'");
    view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    // The field recyclerview_hot_list is bound to the id recyclerview_list; the quoted text is
    // only a description passed to the finder.
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview_hot_list'");
    target.recyclerview_hot_list = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview_hot_list'");
    view = finder.findRequiredView(source, R.id.layout_login_regist, "field 'layout_login_regist'");
    target.layout_login_regist = finder.castView(view, R.id.layout_login_regist, "field 'layout_login_regist'");
    // One lookup serves both the field and the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.layout_main_tip_login, "field 'layout_main_tip_login' and method 'onClick'");
    target.layout_main_tip_login = finder.castView(view, R.id.layout_main_tip_login, "field 'layout_main_tip_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These two buttons have no field, so their views are looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title_name = null;
    target.text_list_none = null;
    target.recyclerview_refresh = null;
    target.recyclerview_hot_list = null;
    target.layout_login_regist = null;
    target.layout_main_tip_login = null;
  }
}
