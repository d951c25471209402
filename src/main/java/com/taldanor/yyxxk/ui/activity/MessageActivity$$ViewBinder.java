/*
 * Binds MessageActivity's list and empty-text fields to the views with matching ids in source,
 * casting each to its field type, and nulls both fields again in unbind; no click listeners are
 * set.
 */
package com.taldanor.yyxxk.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taldanor.yyxxk.R;

public class MessageActivity$$ViewBinder<T extends com.taldanor.yyxxk.ui.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview_list'");
    target.recyclerview_list = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview_list'");
    view = finder.findRequiredView(source, R.id.text_list_none, "field 'text_list_none'");
    target.text_list_none = finder.castView(view, R.id.text_list_none, "field 'text_list_none'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview_list = null;
    target.text_list_none = null;
  }
}
