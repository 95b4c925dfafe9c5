/*
 * Shows the track-recording switch and flips ModeManager between MODE_ON and MODE_OFF on each tap.
 * The switch image follows isModeOn when the view is created, and after that the tap handler sets
 * it itself. Turning recording off first asks for confirmation through ZujiTrackSwitchDialog,
 * whose text summarises the first entry of ZujiContentDM.getFinalResults(); turning it on needs no
 * confirmation. Both directions post RecordSwitchChangeEvent and YellowTipbarEvent, which
 * ZujiMainFragment uses to update its bottom panel and tip bar.
 */
package com.elvator.entrance.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvator.entrance.bean.ZujiContentBean;
import com.elvator.entrance.datamodel.ZujiContentDM;
import com.elvator.entrance.dialog.ZujiTrackSwitchDialog;
import com.elvator.entrance.eventbus.RecordSwitchChangeEvent;
import com.elvator.entrance.eventbus.YellowTipbarEvent;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.location.ModeManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZujiTrackSwitchFragment extends ZujiBaseFragment {

    ImageView img_back;
    ImageView img_switch;

    public static ZujiTrackSwitchFragment newInstance() {
        return new ZujiTrackSwitchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zuji_track_switch_fragment_layout, container, false);
        img_back = view.findViewById(R.id.img_back);
        img_switch = view.findViewById(R.id.img_switch);
        // The image is taken from the mode only when the view is built; nothing here refreshes it
        // in onResume.
        if (ModeManager.isModeOn()) {
            img_switch.setImageResource(R.drawable.zuji_track_switch_on);
        } else {
            img_switch.setImageResource(R.drawable.zuji_track_switch_off);
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if(activity != null){
                    activity.onBackPressed();
                }
            }
        });

        img_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ModeManager.isModeOn()) {
                    String tips;
                    // Only the first final result is summarised. With no results, or with a result
                    // whose region list is empty, the plain Are_you_sure_to_turn_off text is used.
                    if (ZujiContentDM.getFinalResults().size() > 0) {
                        ZujiContentBean.DataBean bean = ZujiContentDM.getFinalResults().get(0);
                        int total = bean.getStay_points();
                        int city = bean.getCities();
                        int days = bean.getDays();
                        List<String> regions = bean.getRegions();
                        if (regions.size() == 0) {
                            tips = getContext().getString(R.string.Are_you_sure_to_turn_off);
                        } else {
                            // Region names are joined by commas without spaces, so ["Paris",
                            // "Lyon", "Nice"] becomes "Paris,Lyon,Nice".
                            String cityNames = regions.get(0);
                            if (regions.size() > 1) {
                                for (int i = 1; i < regions.size(); i++) {
                                    cityNames = cityNames + ("," + regions.get(i));
                                }
                            }
                            // The format arguments go in this order: days, joined names, city
                            // count, stay points. They must match the placeholders in
                            // track_permissions_tips.
                            tips = getContext().getString(R.string.track_permissions_tips, days, cityNames, city, total);
                        }
                    } else {
                        tips = getContext().getString(R.string.Are_you_sure_to_turn_off);
                    }
                    ZujiTrackSwitchDialog.show(getActivity(), tips, new ZujiTrackSwitchDialog.Onclick() {
                        @Override
                        public void onPositive() {
                            // Only a positive answer turns recording off: MODE_OFF, a record-switch
                            // event, the off image, a stop, then a tip-bar event. A negative
                            // answer leaves everything as it was.
                            ModeManager.setMode(ModeManager.MODE_OFF);
                            EventBus.getDefault().post(new RecordSwitchChangeEvent(false));
                            img_switch.setImageResource(R.drawable.zuji_track_switch_off);

                            ZujiManager.getInstance().stop();
                            // The event carries true when recording is turned off and false when
                            // it is turned on. ZujiMainFragment's handler does not read that
                            // value.
                            EventBus.getDefault().post(new YellowTipbarEvent(true));
                        }

                        @Override
                        public void onNegative() {

                        }
                    });

                } else {
                    // Turning on runs the same steps in mirror order: MODE_ON, a record-switch
                    // event, the on image and a tip-bar event, then start.
                    ModeManager.setMode(ModeManager.MODE_ON);
                    EventBus.getDefault().post(new RecordSwitchChangeEvent(true));
                    img_switch.setImageResource(R.drawable.zuji_track_switch_on);
                    EventBus.getDefault().post(new YellowTipbarEvent(false));
                    // Recording starts only after both events are posted and the image has
                    // switched to on.
                    ZujiManager.getInstance().start();

                }
            }
        });


        return view;
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void doItEvery() {
    }

    @Override
    public void fetchData() {

    }
}
