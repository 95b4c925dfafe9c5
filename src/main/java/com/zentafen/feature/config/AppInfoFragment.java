/*
 * Shows diagnostic details in a fragment: user agent, channel, user ID, a fixed version code, the
 * location provider with Google Play availability, and a muid string in an editable field.
 * ButterKnife binds only tvMuid, in onCreateView, while the text views are looked up directly in
 * onViewCreated. onDestroyView releases that binding, so the three callbacks must run in lifecycle
 * order: create, view created, destroy.
 */
package com.zentafen.feature.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.location.GoogleLocationProvider;
import com.lorbezo.maps.location.LocationHelper;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.other.ChannelUtil;
import com.dralabex.module.common.system.AppInfo;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.util.UserManager;

public class AppInfoFragment extends BaseMwmFragment {

    @BindView(R.id.tv_muid)
    EditText tvMuid;
    /**
     * Set in onCreateView and used in onDestroyView; a second unbind through it throws.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout_ attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_app_info, null);
        // Must run before onViewCreated, which writes into tvMuid.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView appInfoUa = view.findViewById(R.id.app_info_ua);
        TextView appInfoChannel = view.findViewById(R.id.app_info_channel);
        TextView tvUserId = view.findViewById(R.id.tv_user_id);
        TextView tvVersionCode = view.findViewById(R.id.tv_version_code);

        // UA
        String userAgent = UrlConstants.Config.USER_AGENT;
        String format = String.format(getString(R.string.text_appinfo_ua), userAgent);
        appInfoUa.setText(format);
        // Tapping the user-agent line shows ChannelUtil.readChannel() as a long toast, while the
        // channel label below shows ChannelUtil.getChannel().
        appInfoUa.setOnClickListener(v ->
        {
            ToastUtil.showLong(getActivity(), ChannelUtil.readChannel());
        });

        // current CHANNEL
        String channel = ChannelUtil.getChannel();
        // Each label is a string resource with one format placeholder filled by String.format.
        appInfoChannel.setText(String.format(getString(R.string.text_appinfo_channel), channel));

        // current UserId
        tvUserId.setText(String.format(getString(R.string.text_appinfo_user_id), UserManager.getUserID()));

        // current BuildVersion
        tvVersionCode.setText(String.format(getString(R.string.text_appinfo_Version_Code), 3022503));

        TextView tvLocationInfo = view.findViewById(R.id.tv_location_provider);
        // current LocationProviderType
        String provider = "LocationProvider : " + LocationHelper.get().getProvider();
        // Produces text such as "LocationProvider : X google available:true", where X is whatever
        // getProvider() returns.
        provider += " google available:" + GoogleLocationProvider.isGPAvailable();
        tvLocationInfo.setText(provider);

        // muid
        tvMuid.setText(String.format("muid: %s", AppInfo.AES_ENDOCE_ID_NO_CRYPT()));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvMuid after the view is gone, so the next onCreateView binds the new view's
        // field again.
        unbinder.unbind();
    }
}
