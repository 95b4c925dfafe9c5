/*
 * Tracks the user's home region in one static bean, which starts as id -1 with the default Chinese
 * and English names. getHometownInfo reads the region from the server, resolves its names, and
 * copies id and names into ZujiManager before restarting it. On failure it falls back to
 * ZujiManager's stored values through doError. postRegionId sends a chosen region and copies it
 * into ZujiManager only when the server reports success. Both report through HometownListener.
 */
package com.elvator.entrance.datamodel;

import android.text.TextUtils;

import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.dralabex.module.common.network.okhttp.StringCallback;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.library.ZujiManager;
import com.elvator.library.common.ZuJiConstants;
import com.elvator.library.hometown.bean.HometownInfoBean;
import com.elvator.library.hometown.bean.RegionsBean;
import com.elvator.library.hometown.bean.SetInfoBean;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

public class ZujiRegionSelectedDM {

    /**
     * getHometownInfo and doError change this object in place. postRegionId and setSelectedBean
     * replace it, so after either of those, the in-place changes land on the caller's own object.
     */
    private static RegionsBean.DataBean selectedBean = new RegionsBean.DataBean(-1, "中国大陆", "China");

    public static void getHometownInfo(HometownListener listener) {
        HttpUtils.post("HometownInfo", ZuJiConstants.GET_HOME_TOWN_INFO, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure restores the last values stored in ZujiManager before telling
                // the listener.
                doError();
                if (listener != null)
                    listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    HometownInfoBean hometownInfoBean = GsonUtil.GsonToBean(response, HometownInfoBean.class);
                    int regionId = hometownInfoBean.getData().getAdd_region();

                    // A region id of 0 leaves the current names untouched. Otherwise
                    // getRegionNames is read as index 0 for the Chinese name and index 1 for the
                    // English name.
                    if (regionId != 0) {
                        ArrayList<String> name = ZujiManager.getInstance().getMainFramework().getRegionNames(regionId);
                        selectedBean.setRegion_id(regionId);
                        selectedBean.setRegion_cn(name.get(0));
                        selectedBean.setRegion_en(name.get(1));
                    }

                    // The id goes to ZujiManager even when it is 0, together with whatever names
                    // the bean holds at that point, and then ZujiManager restarts.
                    ZujiManager.getInstance().updateOwnRegionId(regionId);
                    ZujiManager.getInstance().updateOwnRegionCN(selectedBean.getRegion_cn());
                    ZujiManager.getInstance().updateOwnRegionEN(selectedBean.getRegion_en());
                    ZujiManager.getInstance().restart();

                    if (listener != null)
                        listener.onResponse();
                } else if (listener != null) {
                    doError();
                    listener.onError();
                }
            }

        });
    }

    /**
     * A stored id of 0 maps to -1, and empty stored names map to the defaults. For example, id 0
     * with empty names gives -1, "中国大陆" and "China", which are written back to ZujiManager before
     * a restart.
     */
    private static void doError() {
        selectedBean.setRegion_id(ZujiManager.getInstance().getOwnRegionId() == 0 ? -1: ZujiManager.getInstance().getOwnRegionId());
        selectedBean.setRegion_cn(TextUtils.isEmpty(ZujiManager.getInstance().getOwnRegionCN()) ? "中国大陆": ZujiManager.getInstance().getOwnRegionCN());
        selectedBean.setRegion_en(TextUtils.isEmpty(ZujiManager.getInstance().getOwnRegionEN()) ? "China": ZujiManager.getInstance().getOwnRegionEN());
        ZujiManager.getInstance().updateOwnRegionId(selectedBean.getRegion_id());
        ZujiManager.getInstance().updateOwnRegionCN(selectedBean.getRegion_cn());
        ZujiManager.getInstance().updateOwnRegionEN(selectedBean.getRegion_en());
        ZujiManager.getInstance().restart();
    }


    public static void postRegionId(RegionsBean.DataBean bean, HometownListener listener) {
        // The selection changes before the request is sent, so it shows the choice even if the
        // request fails; ZujiManager is only updated on success.
        selectedBean = bean;
        // The JSON body is built by concatenation, so id 12 gives {"regionid" : 12}. It is then
        // passed through zujiEncryptParam and sent form-urlencoded.
        String requestS = "{\"regionid\" : "+ selectedBean.getRegion_id() +"}";
        HttpUtils.postString(null, ZuJiConstants.SET_INFO, null,
                HttpUtils.zujiEncryptParam(requestS), MediaType.parse("application/x-www-form-urlencoded"), new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null)
                            listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            SetInfoBean bean = GsonUtil.GsonToBean(response, SetInfoBean.class);
                            // A false status calls onError.
                            if (bean.isStatus()) {
                                // Only this success path updates ZujiManager and restarts it.
                                ZujiManager.getInstance().updateOwnRegionId(selectedBean.getRegion_id());
                                ZujiManager.getInstance().updateOwnRegionCN(selectedBean.getRegion_cn());
                                ZujiManager.getInstance().updateOwnRegionEN(selectedBean.getRegion_en());
                                ZujiManager.getInstance().restart();

                                if (listener != null)
                                    listener.onResponse();
                            } else if (listener != null) {
                                listener.onError();
                            }
                        } else {
                            if (listener != null)
                                listener.onError();
                        }
                    }
                });
    }



    /**
     * Returns the live instance, not a copy, so changes to it affect the shared selection.
     */
    public static RegionsBean.DataBean getSelectedBean() {
        return selectedBean;
    }

    public static void setSelectedBean(RegionsBean.DataBean selectedBean) {
        ZujiRegionSelectedDM.selectedBean = selectedBean;
    }

    public interface HometownListener {
        void onResponse();
        void onError();
    }
}
