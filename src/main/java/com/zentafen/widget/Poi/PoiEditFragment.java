/*
 * Shows an editor for the remark of a saved place, prefilled from the "content" argument and tied
 * to the record by the "lat" and "lng" arguments, which onCreate reads before the view is built.
 * The back button closes at once when the text is unchanged, and otherwise needs a second press
 * within 2 seconds. The complete button saves through PoiCollectHelper.updateRemark. On success it
 * posts PoiRemarkUpdateEvent, schedules a collect sync for a logged-in user, and closes the page.
 * Both close paths go through backPress, which hides the keyboard before popping the activity.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.lorbezo.maps.R;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.collect.CollectSyncRunable;
import com.zentafen.util.ThreadManager;
import com.zentafen.util.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * poi 编辑
 */
public class PoiEditFragment extends Fragment implements View.OnClickListener {
    /**
     * Keys written by newInstance; the remark data comes from the separate keys "poiName",
     * "content", "lat" and "lng", which a caller must put into the arguments itself.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String poiName;
    private String content;

    private String mParam1;
    private String mParam2;

    private View back;
    private View complete;
    private EditText poiRemark;
    /**
     * Coordinates passed to updateRemark to pick the record; Bundle.getDouble gives 0.0 when a key
     * is absent.
     */
    private double lat;
    private double lng;

    public PoiEditFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PoiEditFragment.
     */
    public static PoiEditFragment newInstance(String param1, String param2) {
        // Only param1 and param2 are stored here, so a fragment built this way alone starts with
        // no content and with lat and lng of 0.0.
        PoiEditFragment fragment = new PoiEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, so initView can already prefill the remark
        // from content.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            poiName = bundle.getString("poiName");
            content = bundle.getString("content");
            lat = bundle.getDouble("lat");
            lng = bundle.getDouble("lng");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return initView(inflater);
    }

    private View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_poi_detail_edit, null);
        back = view.findViewById(com.dralabex.supermap.R.id.back);
        complete = view.findViewById(R.id.poi_edit_sure);
        poiRemark = (EditText) view.findViewById(R.id.et_poi_remark);
        if (!TextUtils.isEmpty(content)) {
            poiRemark.setText(content);
            // Puts the cursor after the prefilled text so typing appends to it.
            poiRemark.setSelection(content.length());
        }

        back.setOnClickListener(this);
        complete.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the soft keyboard on the remark field as soon as the view exists, so the user can
        // type at once.
        KeyboardUtil.showKeyboard(poiRemark);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Time of the last "unsaved" toast; it starts at 0, so the first back press with changed text
     * always warns.
     */
    private long mkeyTime;

    @Override
    public void onClick(View v) {
        // Current text is read up front for the back-button comparison with the original content.
        String pattern = poiRemark.getText().toString();
        switch (v.getId()) {
            case com.dralabex.supermap.R.id.back:
                // Unsaved changes need a second back press within 2 seconds
                if (TextUtils.equals(content == null ? "" : content, pattern)) {
                    backPress();
                } else {
                    // Example: a warning shown at time t and a second press at t+1500 gives 1500,
                    // which is not over 2000, so the page closes; a press at t+2500 warns again
                    // and restarts the window. A null original counts as "", so an empty field
                    // with no original remark counts as unchanged.
                    long mTime = System.currentTimeMillis() - mkeyTime;
                    if (mTime > 2000) {
                        mkeyTime = System.currentTimeMillis();
                        ToastUtil.show(getActivity(), getString(R.string.poi_edit_unsaved_back), Toast.LENGTH_LONG);
                    } else {
                        backPress();
                    }
                }
                break;
            case R.id.poi_edit_sure:
                // The save runs first; the event, the sync and closing happen only when it reports
                // success, and a failure keeps the page open with an error toast.
                boolean b = editRemarkComplete();
                boolean isLoginZentafen = UserManager.isLoginZentafen();
                if (b) {
                    EventBus.getDefault().post(new PoiRemarkUpdateEvent());
                    if (isLoginZentafen)
                        ThreadManager.postDelayed(ThreadManager.THREAD_WORK, new CollectSyncRunable(false), 100);
                    backPress();
                } else {
                    ToastUtil.show(getActivity(), getResources().getString(R.string.error_poi_remark), Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard first. The activity back press runs 40 ms later on the UI thread, unless
     * the page has been closed meanwhile (a second tap or a back press).
     */
    private void backPress() {
        KeyboardUtil.hideKeyboard(poiRemark);
        UiThread.runLater(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    getActivity().onBackPressed();
                }
            }
        }, 40);
    }

    /**
     * Saves the field's current text (the local content hides the field of the same name) for the
     * record at lat and lng, and returns updateRemark's success flag.
     */
    private boolean editRemarkComplete() {
        boolean b = false;
        String content = poiRemark.getText().toString();
        PoiCollectHelper poiCollectHelper = PoiCollectHelper.INSTANCE;
        b = poiCollectHelper.updateRemark(content, lat, lng);
        return b;
    }

    /**
     * Empty marker posted on the default EventBus after a successful save, so subscribers know a
     * remark changed.
     */
    public static class PoiRemarkUpdateEvent {

    }
}
