/*
 * Binds the fields of a SettingFragment to views in its inflated layout and sends taps on the
 * clickable ones to its onViewClicked method. The constructor looks each view up by ID under the
 * source view, casts it to the field's type and stores it on the target. For every clickable view
 * it also keeps its own reference and installs a debouncing click listener. unbind undoes both
 * halves, nulling the fragment's fields and detaching each listener, and it works once: a second
 * call throws because the target reference is already gone.
 */
package com.zentafen.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

/**
 * Implements ButterKnife's Unbinder, so the holder of this instance calls unbind when the
 * fragment's views go away.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private SettingFragment target;

  private View view7f0905b7;

  private View view7f0905bc;

  private View view7f0904d3;

  private View view7f0904cd;

  private View view7f0905bd;

  private View view7f0905be;

  private View view7f090657;

  private View view7f0904d4;

  private View view7f0904d5;

  private View view7f0905b9;

  private View view7f0905ba;

  private View view7f090651;

  private View view7f0905d3;

  private View view7f09065b;

  private View view7f0905d7;

  private View view7f0905bb;

  private View view7f0902a2;

  private View view7f0902aa;

  private View view7f0902a3;

  private View view7f09029a;

  private View view7f090672;

  private View view7f090682;

  /**
   * Every lookup here is required: if an ID is missing from the layout or the view has the wrong
   * type, ButterKnife throws with the quoted description. A layout change that drops or retypes
   * one of these views therefore fails at binding time rather than later with a null. Run it after
   * the layout is inflated, passing the layout root as source.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Looks up and casts in one call; the top bar gets no listener.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    // Scratch variable reused for each clickable view, so the same instance goes to the fragment
    // field, to the kept reference and to the listener.
    View view;
    // The description names both the field and the handler, so the error for a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.swHotRoads, "field 'mSwHotRoads' and method 'onViewClicked'");
    // castView checks the view against Switch and reports the field description if the type does
    // not match.
    target.mSwHotRoads = Utils.castView(view, R.id.swHotRoads, "field 'mSwHotRoads'", Switch.class);
    view7f0905b7 = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same method with the clicked view, so onViewClicked has to tell
        // the cases apart by the view's ID; adding a clickable view here means adding a case
        // there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swRotate, "field 'mSwRotate' and method 'onViewClicked'");
    target.mSwRotate = Utils.castView(view, R.id.swRotate, "field 'mSwRotate'", Switch.class);
    view7f0905bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so taps on this switch are not passed to onViewClicked.
    target.mSwLocationCalibrate = Utils.findRequiredViewAsType(source, R.id.swLocationCalibrate, "field 'mSwLocationCalibrate'", Switch.class);
    // Display-only text; taps for the storage setting arrive through mRlStoragePosition, bound
    // next.
    target.mTvStoragePosition = Utils.findRequiredViewAsType(source, R.id.tvStoragePosition, "field 'mTvStoragePosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlStoragePosition, "field 'mRlStoragePosition' and method 'onViewClicked'");
    target.mRlStoragePosition = Utils.castView(view, R.id.rlStoragePosition, "field 'mRlStoragePosition'", RelativeLayout.class);
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern: mTvLanguage only shows text and mRlLanguage below takes the clicks.
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'mTvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLanguage, "field 'mRlLanguage' and method 'onViewClicked'");
    target.mRlLanguage = Utils.castView(view, R.id.rlLanguage, "field 'mRlLanguage'", RelativeLayout.class);
    view7f0904cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swSafetyPrompt, "field 'mSwSafetyPrompt' and method 'onViewClicked'");
    target.mSwSafetyPrompt = Utils.castView(view, R.id.swSafetyPrompt, "field 'mSwSafetyPrompt'", Switch.class);
    view7f0905bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swTakePhoto, "field 'mSwTakePhoto' and method 'onViewClicked'");
    target.mSwTakePhoto = Utils.castView(view, R.id.swTakePhoto, "field 'mSwTakePhoto'", Switch.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAutoTrackForeign, "field 'mTvAutoTrackForeign' and method 'onViewClicked'");
    target.mTvAutoTrackForeign = Utils.castView(view, R.id.tvAutoTrackForeign, "field 'mTvAutoTrackForeign'", TextView.class);
    view7f090657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon image has no listener; clicks arrive through mRlUserIcon.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'mIvUserIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlUserIcon, "field 'mRlUserIcon' and method 'onViewClicked'");
    target.mRlUserIcon = Utils.castView(view, R.id.rlUserIcon, "field 'mRlUserIcon'", RelativeLayout.class);
    view7f0904d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlUserName, "field 'mRlUserName' and method 'onViewClicked'");
    target.mRlUserName = Utils.castView(view, R.id.rlUserName, "field 'mRlUserName'", RelativeLayout.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swNotDisturb, "field 'mSwNotDisturb' and method 'onViewClicked'");
    target.mSwNotDisturb = Utils.castView(view, R.id.swNotDisturb, "field 'mSwNotDisturb'", Switch.class);
    view7f0905b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swNotDisturbAtNight, "field 'mSwNotDisturbAtNight' and method 'onViewClicked'");
    target.mSwNotDisturbAtNight = Utils.castView(view, R.id.swNotDisturbAtNight, "field 'mSwNotDisturbAtNight'", Switch.class);
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAboutUs, "field 'mTvAboutUs' and method 'onViewClicked'");
    target.mTvAboutUs = Utils.castView(view, R.id.tvAboutUs, "field 'mTvAboutUs'", TextView.class);
    view7f090651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_travel_restrict, "field 'mSwTravelRestrict' and method 'onViewClicked'");
    target.mSwTravelRestrict = Utils.castView(view, R.id.sw_travel_restrict, "field 'mSwTravelRestrict'", Switch.class);
    view7f0905d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so a view of any type with this ID is accepted.
    target.mLineView = Utils.findRequiredView(source, R.id.vLineSex, "field 'mLineView'");
    // Found as a RelativeLayout but given no click listener, unlike the other RelativeLayouts
    // bound here.
    target.mRlSex = Utils.findRequiredViewAsType(source, R.id.rlSex, "field 'mRlSex'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCleanCache, "field 'mTvCleanCache' and method 'onViewClicked'");
    target.mTvCleanCache = Utils.castView(view, R.id.tvCleanCache, "field 'mTvCleanCache'", TextView.class);
    view7f09065b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendLineContainer = Utils.findRequiredViewAsType(source, R.id.recommend_line_container, "field 'recommendLineContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.switchStorePath, "field 'switchStorePath' and method 'onViewClicked'");
    // Cast to TextView, not Switch, so the fragment's field has to stay a TextView type.
    target.switchStorePath = Utils.castView(view, R.id.switchStorePath, "field 'switchStorePath'", TextView.class);
    view7f0905d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swPush, "field 'mSwPush' and method 'onViewClicked'");
    target.mSwPush = Utils.castView(view, R.id.swPush, "field 'mSwPush'", Switch.class);
    view7f0905bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only; clicks for push arrive through mSwPush above.
    target.mTvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'mTvPush'", TextView.class);
    // No fragment field is set for this view, and the description mentions only the method. The
    // reference kept below exists only so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.item_privacy, "method 'onViewClicked'");
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_agreement, "method 'onViewClicked'");
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_qualification, "method 'onViewClicked'");
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_copyright, "method 'onViewClicked'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two click targets follow the same field-less pattern.
    view = Utils.findRequiredView(source, R.id.tvPICollectionList, "method 'onViewClicked'");
    view7f090672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTPPIShareList, "method 'onViewClicked'");
    view7f090682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second call finds the target already cleared and throws, instead of failing on the nulled
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // itself lives on.
    target.mTopBarView = null;
    target.mSwHotRoads = null;
    target.mSwRotate = null;
    target.mSwLocationCalibrate = null;
    target.mTvStoragePosition = null;
    target.mRlStoragePosition = null;
    target.mTvLanguage = null;
    target.mRlLanguage = null;
    target.mSwSafetyPrompt = null;
    target.mSwTakePhoto = null;
    target.mTvAutoTrackForeign = null;
    target.mIvUserIcon = null;
    target.mRlUserIcon = null;
    target.mTvUserName = null;
    target.mRlUserName = null;
    target.mSwNotDisturb = null;
    target.mSwNotDisturbAtNight = null;
    target.mTvAboutUs = null;
    target.mSwTravelRestrict = null;
    target.mLineView = null;
    target.mRlSex = null;
    target.mTvCleanCache = null;
    target.recommendLineContainer = null;
    target.switchStorePath = null;
    target.mSwPush = null;
    target.mTvPush = null;

    // Each listener is an anonymous class holding the fragment, so removing it stops the views
    // from keeping the fragment reachable; the reference is then dropped too.
    view7f0905b7.setOnClickListener(null);
    view7f0905b7 = null;
    view7f0905bc.setOnClickListener(null);
    view7f0905bc = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f090657.setOnClickListener(null);
    view7f090657 = null;
    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f0905b9.setOnClickListener(null);
    view7f0905b9 = null;
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f090651.setOnClickListener(null);
    view7f090651 = null;
    view7f0905d3.setOnClickListener(null);
    view7f0905d3 = null;
    view7f09065b.setOnClickListener(null);
    view7f09065b = null;
    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f090672.setOnClickListener(null);
    view7f090672 = null;
    view7f090682.setOnClickListener(null);
    view7f090682 = null;
  }
}
