/*
 * Connects the activity's view fields to views in its inflated layout and sends clicks on seven
 * views to the activity's single onClick. bind looks up each id in the source and casts it into
 * the matching target field. Where a click handler is wanted, it also attaches a debouncing
 * listener. unbind later sets all 22 assigned fields back to null. bind needs the layout to exist
 * already, because every lookup is required.
 */
package com.taldanor.yyxxk.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldanor.yyxxk.R;

/**
 * Typed on T so one binder serves this activity or any subclass, writing straight into its
 * package-visible fields.
 */
public class UserInfo_M_to_W_Activity$$ViewBinder<T extends UserInfo_M_to_W_Activity> implements ButterKnife.ViewBinder<T> {
	/**
	 * The source passed in must be the one holding the inflated layout, since every id looked up
	 * below is required rather than optional.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each setOnClickListener call applies to the
		// view fetched just before it, not to a stored field.
		View view;
		// findRequiredView fails with the quoted description when the id is missing, and castView
		// fails when the view is not of the field's declared type. A layout change that drops or
		// retypes a view therefore breaks at bind time, not later.
		view = finder.findRequiredView(source, R.id.text_user_nick, "field 'text_user_nick'");
		target.text_user_nick = finder.castView(view, R.id.text_user_nick, "field 'text_user_nick'");
		view = finder.findRequiredView(source, R.id.text_user_intro, "field 'text_user_intro'");
		target.text_user_intro = finder.castView(view, R.id.text_user_intro, "field 'text_user_intro'");
		view = finder.findRequiredView(source, R.id.text_fans, "field 'text_fans'");
		target.text_fans = finder.castView(view, R.id.text_fans, "field 'text_fans'");
		view = finder.findRequiredView(source, R.id.text_atten_num, "field 'text_atten_num'");
		target.text_atten_num = finder.castView(view, R.id.text_atten_num, "field 'text_atten_num'");
		view = finder.findRequiredView(source, R.id.text_auth, "field 'text_auth'");
		target.text_auth = finder.castView(view, R.id.text_auth, "field 'text_auth'");
		view = finder.findRequiredView(source, R.id.image_user_info_head, "field 'image_user_info_head'");
		target.image_user_info_head = finder.castView(view, R.id.image_user_info_head, "field 'image_user_info_head'");
		view = finder.findRequiredView(source, R.id.image_user_head_blur, "field 'image_user_head_blur'");
		target.image_user_head_blur = finder.castView(view, R.id.image_user_head_blur, "field 'image_user_head_blur'");
		view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
		target.layout_bottom = finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
		// layout_chat is both a field and a click source, so the description names both uses.
		view = finder.findRequiredView(source, R.id.layout_chat, "field 'layout_chat' and method 'onClick'");
		target.layout_chat = finder.castView(view, R.id.layout_chat, "field 'layout_chat'");
		// The debouncing wrapper drops repeat clicks that arrive before the previous one is
		// released. It then forwards the view to target.onClick, which switches on the view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_av, "field 'layout_av' and method 'onClick'");
		target.layout_av = finder.castView(view, R.id.layout_av, "field 'layout_av'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.text_user_id, "field 'text_user_id'");
		target.text_user_id = finder.castView(view, R.id.text_user_id, "field 'text_user_id'");
		view = finder.findRequiredView(source, R.id.text_user_height, "field 'text_user_height'");
		target.text_user_height = finder.castView(view, R.id.text_user_height, "field 'text_user_height'");
		view = finder.findRequiredView(source, R.id.text_user_weight, "field 'text_user_weight'");
		target.text_user_weight = finder.castView(view, R.id.text_user_weight, "field 'text_user_weight'");
		view = finder.findRequiredView(source, R.id.text_user_bwh, "field 'text_user_bwh'");
		target.text_user_bwh = finder.castView(view, R.id.text_user_bwh, "field 'text_user_bwh'");
		view = finder.findRequiredView(source, R.id.text_user_type, "field 'text_user_type'");
		target.text_user_type = finder.castView(view, R.id.text_user_type, "field 'text_user_type'");
		view = finder.findRequiredView(source, R.id.text_atten, "field 'text_atten'");
		target.text_atten = finder.castView(view, R.id.text_atten, "field 'text_atten'");
		view = finder.findRequiredView(source, R.id.layout_atten, "field 'layout_atten' and method 'onClick'");
		target.layout_atten = finder.castView(view, R.id.layout_atten, "field 'layout_atten'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_sex_color, "field 'layout_sex_color'");
		target.layout_sex_color = finder.castView(view, R.id.layout_sex_color, "field 'layout_sex_color'");
		view = finder.findRequiredView(source, R.id.image_sex, "field 'image_sex'");
		target.image_sex = finder.castView(view, R.id.image_sex, "field 'image_sex'");
		view = finder.findRequiredView(source, R.id.text_age, "field 'text_age'");
		target.text_age = finder.castView(view, R.id.text_age, "field 'text_age'");
		view = finder.findRequiredView(source, R.id.text_cost, "field 'text_cost'");
		target.text_cost = finder.castView(view, R.id.text_cost, "field 'text_cost'");
		view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
		target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
		// back, more, layout_price and layout_star are looked up only to attach click listeners.
		// No field holds them, which is why unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_price, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_star, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears exactly the 22 fields bind assigned, so the activity stops referencing those views;
	 * the click listeners stay attached to the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.text_user_nick = null;
		target.text_user_intro = null;
		target.text_fans = null;
		target.text_atten_num = null;
		target.text_auth = null;
		target.image_user_info_head = null;
		target.image_user_head_blur = null;
		target.layout_bottom = null;
		target.layout_chat = null;
		target.layout_av = null;
		target.text_user_id = null;
		target.text_user_height = null;
		target.text_user_weight = null;
		target.text_user_bwh = null;
		target.text_user_type = null;
		target.text_atten = null;
		target.layout_atten = null;
		target.layout_sex_color = null;
		target.image_sex = null;
		target.text_age = null;
		target.text_cost = null;
		target.ratingBar = null;
	}
}
