/*
 * Lets the user pick a home region from a server list and saves the choice. getRegionsData runs
 * from onActivityCreated and again from fetchData. It shows a loading dialog and asks
 * ZujiRegionSelectedDM for the current hometown, showing its name in the language LanguageChecker
 * reports. Only after that request succeeds does it fetch GET_REGION_LIST through HttpUtils and
 * parse it into regionsBean for the adapter. A row tap marks that region as selected. The title
 * bar's right text posts the selection through ZujiRegionSelectedDM.postRegionId; on success the
 * names and id go into UiPreference, two EventBus events are posted and the page backs out.
 */
package com.elvator.entrance.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.dralabex.module.common.network.okhttp.StringCallback;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.GsonUtil;
import com.zentafen.util.LanguageChecker;
import com.dralabex.module.common.utils.LoadingDialogUtils;
import com.elvator.entrance.adapter.ZujiHometownAdapter;
import com.elvator.entrance.datamodel.ZujiRegionSelectedDM;
import com.elvator.entrance.dialog.ZujiTipsDialog;
import com.elvator.entrance.eventbus.HomeTownChangeEvent;
import com.elvator.entrance.eventbus.MainPageBottomEvent;
import com.elvator.entrance.widget.CRecyclerView;
import com.elvator.entrance.widget.HeaderBarView;
import com.elvator.library.R;
import com.elvator.library.common.ZuJiConstants;
import com.elvator.library.hometown.bean.RegionsBean;
import com.elvator.library.utils.UiPreference;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ZujiHometownFragment extends ZujiBaseFragment {
    HeaderBarView titlebarView;
    TextView tv_regoin_selected_name;
    ImageView img_selected;
    CRecyclerView crv_hometown;
    ZujiHometownAdapter mAdapter;
    /**
     * Holds the last parsed region list, and row tap positions index into its getData(). It is
     * assigned only in the list request's response, so it stays null until that request has
     * answered.
     */
    RegionsBean regionsBean = null;


    public static ZujiHometownFragment newInstance() {
        return new ZujiHometownFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zuji_hometown_fragment_layout, container, false);
        titlebarView = view.findViewById(R.id.title_bar);
        tv_regoin_selected_name = view.findViewById(R.id.tv_regoin_selected_name);

        img_selected = view.findViewById(R.id.img_selected);
        crv_hometown = view.findViewById(R.id.crv_hometown);

        // The back arrow closes the page through the host activity, and does nothing once
        // getActivity() returns null.
        titlebarView.setLeftImageViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if(activity != null){
                    activity.onBackPressed();
                }

            }
        });

        titlebarView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs a selected region. In this file it is set only by a row tap or by
                // the list response, which copies ZujiRegionSelectedDM's bean into the adapter.
                // Before either of those, this tap only shows the network-error dialog.
                if (mAdapter != null && mAdapter.getSelectedBean() != null) {
                    ZujiRegionSelectedDM.postRegionId(mAdapter.getSelectedBean(), new ZujiRegionSelectedDM.HometownListener() {
                        @Override
                        public void onError() {
                            UiThread.run(new Runnable() {
                                @Override
                                public void run() {
                                    ZujiTipsDialog.showNetError(getActivity());
                                }
                            });

                        }

                        @Override
                        public void onResponse() {

                            // The preferences are written between the two events, so a
                            // HomeTownChangeEvent handler already finds the new name and id
                            // stored. ZujiMainFragment reacts to that event with updateHomeTown.
                            EventBus.getDefault().post(new MainPageBottomEvent());
                            UiPreference.putString("KEY_OWN_REGION_NAME_CN", mAdapter.getSelectedBean().getRegion_cn());
                            UiPreference.putString("KEY_OWN_REGION_NAME_EN", mAdapter.getSelectedBean().getRegion_en());
                            UiPreference.putInt("KEY_OWN_REGION_NAME_ID", mAdapter.getSelectedBean().getRegion_id());

                            EventBus.getDefault().post(new HomeTownChangeEvent());
                            Activity activity = getActivity();
                            if(activity != null){
                                activity.onBackPressed();
                            }
                        }
                    });

                } else {
                    ZujiTipsDialog.showNetError(getActivity());
                }

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        crv_hometown.setLayoutManager(manager);
        // The adapter starts with no data; its rows arrive through setDatas once the region list
        // request has answered.
        mAdapter = new ZujiHometownAdapter(getContext(), null);
        crv_hometown.setAdapter(mAdapter);
        crv_hometown.addOnItemTouchListener(new CRecyclerView.RecyclerViewClickListener(getContext(), crv_hometown, new CRecyclerView.RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The tapped position indexes the same RegionsBean the adapter was given, so
                // tapping the third row (position 2) selects getData().get(2).
                mAdapter.setSelectedBean(regionsBean.getData().get(position));
                String name;
                if (LanguageChecker.isZH()) {
                    name = mAdapter.getSelectedBean().getRegion_cn();
                } else {
                    name = mAdapter.getSelectedBean().getRegion_en();
                }
                tv_regoin_selected_name.setText(name);
                // Redraws every row so the selection mark moves from the previous region to the
                // tapped one.
                crv_hometown.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits for onActivityCreated, after onCreateView has built the views and
        // the adapter that the callbacks below use.
        getRegionsData();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getRegionsData() {
        // Every callback path below ends with LoadingDialogUtils.dismiss, including the early
        // returns taken when the fragment is no longer resumed or has no view.
        LoadingDialogUtils.show(getActivity());
        ZujiRegionSelectedDM.getHometownInfo(new ZujiRegionSelectedDM.HometownListener() {
            @Override
            public void onError() {
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment is not resumed, for example after it has been paused,
                        // only the dialog is dismissed and no view is touched.
                        if (!isResumed()) {
                            LoadingDialogUtils.dismiss();
                            return;
                        }
                        // Even on error, the label shows ZujiRegionSelectedDM's selected region
                        // and the check image is made visible before the error dialog appears.
                        if (LanguageChecker.isZH()) {
                            tv_regoin_selected_name.setText(ZujiRegionSelectedDM.getSelectedBean().getRegion_cn());
                        } else {
                            tv_regoin_selected_name.setText(ZujiRegionSelectedDM.getSelectedBean().getRegion_en());
                        }
                        img_selected.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.dismiss();
                        ZujiTipsDialog.showNetError(getActivity());

                    }
                });

            }

            @Override
            public void onResponse() {

                // This check and the label update run directly in the callback, while the error
                // path wraps its work in UiThread.run.
                if (!isResumed()) {
                    LoadingDialogUtils.dismiss();
                    return;
                }
                if (LanguageChecker.isZH()) {
                    tv_regoin_selected_name.setText(ZujiRegionSelectedDM.getSelectedBean().getRegion_cn());
                } else {
                    tv_regoin_selected_name.setText(ZujiRegionSelectedDM.getSelectedBean().getRegion_en());
                }
                img_selected.setVisibility(View.VISIBLE);

                // The region list is requested only after the hometown lookup succeeds, so a
                // failed lookup leaves the list empty.
                HttpUtils.get(null, ZuJiConstants.GET_REGION_LIST, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        UiThread.run(new Runnable() {
                            @Override
                            public void run() {
                                if (!isResumed()) {
                                    LoadingDialogUtils.dismiss();
                                    return;
                                }
                                ZujiTipsDialog.showNetError(getActivity());
                                LoadingDialogUtils.dismiss();

                            }
                        });

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This callback tests getView() rather than isResumed(), so it still fills
                        // the list while paused as long as the view exists.
                        if (getView() == null) {
                            LoadingDialogUtils.dismiss();
                            return;
                        }
                        if (response != null) {
                            // The adapter's selection starts as the saved hometown, so that row is
                            // marked before any tap.
                            mAdapter.setSelectedBean(ZujiRegionSelectedDM.getSelectedBean());
                            // Each load replaces regionsBean with a freshly parsed object, and the
                            // row click listener reads from that object.
                            regionsBean = GsonUtil.GsonToBean(response, RegionsBean.class);
                            mAdapter.setDatas(regionsBean);
                            // The redraw is queued through UiThread.runLater with a zero delay
                            // instead of being run inline in this callback.
                            UiThread.runLater(new Runnable() {
                                @Override
                                public void run() {
                                    crv_hometown.notifyDataSetChanged();
                                }
                            }, 0);

                        } else {
                            // A null body shows the network-error dialog; the loading dialog is
                            // still dismissed below.
                            UiThread.run(new Runnable() {
                                @Override
                                public void run() {
                                    ZujiTipsDialog.showNetError(getActivity());
                                }
                            });
                        }

                        LoadingDialogUtils.dismiss();
                    }
                });

            }
        });

    }


    @Override
    public void doItEvery() {

    }

    /**
     * Repeats the full two-step load, including showing the loading dialog again.
     */
    @Override
    public void fetchData() {
        getRegionsData();
    }
}
