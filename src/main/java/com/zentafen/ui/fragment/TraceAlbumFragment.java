/*
 * Web fragment whose layout adds an input panel: tapping the title shows it with the keyboard, and
 * the save button or Back hides it.
 */
package com.zentafen.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.maps.R;
import com.dralabex.module.common.utils.InputUtils;

public class TraceAlbumFragment extends WebViewBaseFragment {

  @BindView(R.id.input_layout)
  View mInputLayout;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the root's layout params are not resolved against the
    // container.
    View view = inflater.inflate(R.layout.layout_trace_album, null);
    ButterKnife.bind(this,view);
    setRootView(view); // the web page's views are looked up in it

    return view;
  }

  public void showInputView(){
    mInputLayout.setVisibility(View.VISIBLE);
  }
  public void hideInputView(){
    mInputLayout.setVisibility(View.GONE);
  }

  /**
   * One handler for both IDs, dispatching on the clicked view's ID.
   */
  @OnClick({R.id.btn_save,R.id.title})
  public void click(View view){
    switch (view.getId()){
      case R.id.title:
        showInputView();
        InputUtils.showInput(mInputLayout);
        break;
      case R.id.btn_save:
        hideInputView();
        InputUtils.hideInputKeyboard(getActivity());
        break;
    }
  }

  @Override
  public boolean onBackPressed() {
    // While the panel is visible, Back only closes it and reports the event as handled; otherwise
    // the base fragment decides.
    if (mInputLayout.getVisibility() == View.VISIBLE) {
      hideInputView();
      return true;
    }
    return super.onBackPressed();
  }
}
