/*
 * Runs one two-way sync of the user's saved places with the server. run builds a JSON body from
 * the local table through the bowling*Data methods and posts it with OkHttp. On a status-200 reply
 * it applies the server's instructions to the local table, then marks the local changes the server
 * confirmed as synced. The outgoing lists stay in fields because serviceSyncOperate pairs each
 * server result with the request entry at the same index, so bowlingJson must run before the reply
 * is handled. CollectSyncFinishEvent reports network failures, exceptions and status-200 replies.
 */
package com.zentafen.collect;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.calendar.TimeExchangeUtil;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.util.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 收藏同步
 */

public class CollectSyncRunable implements Runnable {

    private static final String TAG = CollectSyncRunable.class.getName();
    private String url;
    /**
     * Assigned inside run just before the body is created.
     */
    private MediaType JSON;
    /**
     * True when the stored first-sync flag is empty. Together with mIsLevelUp it decides whether
     * the URL carries the first-sync parameter and whether the flag is written after success.
     */
    private boolean isFirstSync;
    private String firstSyncContent;
    /**
     * Set by the constructor. When true, the first-sync query parameter is never added and the
     * first-sync flag is never stored, even if no sync has finished before.
     */
    private boolean mIsLevelUp;

    /**
     * Snapshot of every local row, taken in bowlingJson. Each bowling*Data method filters it by
     * operate type.
     */
    private List<PoiCollectTbl> poiCollectTblList;
    /**
     * The outgoing lists are kept after sending so serviceSyncOperate and clientSyncOperate can
     * find the request entry that sits at the same position as a server result.
     */
    private ArrayList<CollectSyncBodyCheckBean> checkBeanArrayList;
    private ArrayList<CollectSyncBodyDeleteBean> deleteBeanArrayList;
    private ArrayList<CollectSyncBodyUpdateBean> updateBeanArrayList;
    private ArrayList<CollectSyncBodyAddBean> addBeanArrayList;

    // 接收的数据：本地操作数据一旦发生改变就开始同步数据
    private CollectSyncReceiveBean.DataBean.ClientActionBean clientActionBean;
    /**
     * Holds the per-entry results for what this client sent. It stays null when the reply has no
     * data, as it does on a fresh runnable.
     */
    private CollectSyncReceiveBean.DataBean.ServerActionBean serverActionBean;
    /**
     * Server-to-client instructions copied out of clientActionBean in clientSyncOperate. They stay
     * null when the reply carries none.
     */
    private List<CollectSyncReceiveBean.DataBean.ClientActionBean.AddBeanX> addBeanList;
    private List<CollectSyncReceiveBean.DataBean.DeleteBeanX> deleteBeanList;
    private List<CollectSyncReceiveBean.DataBean.UpdateBeanX> updateBeanList;

    // 接收的数据：同步数据操作
    private List<CollectSyncReceiveBean.DataBean.ServerActionBean.AddBean> addServiceBeanList;
    /**
     * Filled in serviceSyncOperate. Each list is used only when its size equals that of the
     * matching request list.
     */
    private List<CollectSyncReceiveBean.DataBean.ServerActionBean.DeleteBean> deleteServiceBeanList;
    private List<CollectSyncReceiveBean.DataBean.ServerActionBean.UpdateBean> updateServiceBeanList;
    private List<CollectSyncReceiveBean.DataBean.ServerActionBean.CheckBean> checkServiceBeanList;

    /**
     * isLevelUp only changes the first-sync handling in run; CollectPoiSyncReceiver passes false.
     */
    public CollectSyncRunable(boolean isLevelUp) {
        mIsLevelUp = isLevelUp;
    }

    @Override
    public void run() {
        // Without a logged-in user nothing is built or sent, and no finish event is posted.
        if (!UserManager.isLoginZentafen()) {
            return;
        }
        String userId = UserManager.getUserID();
        LogUtils.d(TAG, "userId:" + userId);


        JSON = MediaType.parse("application/json; charset=utf-8");
        String CookieStr = "";
        // A missing preference reads as the default, so a device that has never finished a first
        // sync counts as a first sync here.
        firstSyncContent = AppSp.getString("is_first_sync_collect", "");
        isFirstSync = TextUtils.isEmpty(firstSyncContent);
        // Example: with the flag unset and isLevelUp false, the URL gets &is_first_sync=1. With
        // the flag unset but isLevelUp true, the plain URL is used.
        if (isFirstSync && !mIsLevelUp) {
            url = Constants.COLLET_SYNC_URL + "&is_first_sync=1";
        } else {
            url = Constants.COLLET_SYNC_URL;
        }
        // Building the body now also fills the request-list fields that the reply handler reads
        // later, so this step must come before the call is enqueued.
        String json = bowlingJson();
        RequestBody body = RequestBody.create(JSON, json);
        // The cookie string is read from the WebView CookieManager. Under an English locale it is
        // replaced entirely by a cookie that carries only the user id.
        CookieStr = CookieManager.getInstance().getCookie(".rentcar.example");
        if (LocaleHelper.isEN()) {
            CookieStr = "facebook_userid=" + userId;
        }
        // A missing cookie is sent as an empty Cookie header rather than being left out.
        Request request = new Request.Builder().addHeader("user-agent", UrlConstants.Config.USER_AGENT)
                .addHeader("content-type", "application/json")
                .addHeader("Cookie", TextUtils.isEmpty(CookieStr) ? "" : CookieStr)
                .url(url)
                .post(body)
                .build();

        Log.d(TAG, "json: " + json + "\n\nUSER_AGENT: " + UrlConstants.Config.USER_AGENT);
        // enqueue runs the call asynchronously, so run returns at once and the callbacks run later
        // on an OkHttp worker thread.
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: ", e);
                //同步时，没有获取到后台的返回的数据时，发送一通知
                EventBus.getDefault().post(new CollectSyncFinishEvent(false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body is ignored: the table is not changed and no finish event is
                // posted.
                String result = response.body().string();
                Log.e(TAG, "onResponse: " + result);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();

                    try{
                        //解析返回的数据，进行本地数据库的操作
                        CollectSyncReceiveBean collectSyncReceiveBean = gson.fromJson(result, CollectSyncReceiveBean.class);

                        // Only status 200 touches the database. Any other status leaves the table
                        // as it was and posts no event.
                        if (collectSyncReceiveBean.getStatus()== 200) {
                            //第一次同步成功，记录标志
                            if (isFirstSync && !mIsLevelUp) {
                                // Any non-empty value marks the first sync as done, so later runs
                                // use the plain URL.
                                AppSp.putString("is_first_sync_collect", "is_first_sync_collect");
                            }
                            //接收的数据远端同步的数据操作
                            syncLocalDataBase(collectSyncReceiveBean);

                            // Redraws the collection markers from the table, which the two sync
                            // steps have just changed.
                            PoiCollectHelper.INSTANCE.drawCollectIcon(MwmActivity.getInstance().getMapInterface());

                            EventBus.getDefault().post(new CollectSyncFinishEvent(true));
                        }
                    }catch (Exception e){
                        // Any exception while parsing or applying the reply is turned into a
                        // failure event instead of leaving the callback.
                        EventBus.getDefault().post(new CollectSyncFinishEvent(false));
                    }
                }
            }
        });
    }

    /**
     * 创建request传入参数
     */
    public String bowlingJson() {

        //从本地数据库中查询到所有数据
        poiCollectTblList = PoiCollectHelper.INSTANCE.queryDataBaseAllDataList();
        // poiCollectTblList must be loaded before the four bowling calls, since each call filters
        // that snapshot. Each call builds its own new list, so their relative order does not
        // change the result.
        CollectSyncBodyBean collectSyncBodyBean = new CollectSyncBodyBean();
        bowlingAddData();
        bowlingUpdateData();
        bowlingDeleteData();
        bowlingCheckData();
        collectSyncBodyBean.setClient_time(TimeExchangeUtil.getNanaoTime());
        collectSyncBodyBean.setCheck_list(checkBeanArrayList);
        collectSyncBodyBean.setDelete_list(deleteBeanArrayList);
        collectSyncBodyBean.setUpdate_list(updateBeanArrayList);
        collectSyncBodyBean.setAdd_list(addBeanArrayList);

        Gson gson = new Gson();
        // Gson writes fields by name. None of the lists is null here, because each bowling method
        // assigns a new ArrayList even when the table is empty.
        return gson.toJson(collectSyncBodyBean);
    }


    /**
     * 整理需要删除的数据
     */
    private void bowlingDeleteData() {
        // Starts a fresh list on each run. Rows with operate type 14 become delete entries
        // carrying their id and time, in table order.
        deleteBeanArrayList = new ArrayList<>();
        if (poiCollectTblList != null && poiCollectTblList.size() > 0) {
            for (int i = 0; i < poiCollectTblList.size(); i++) {
                if (poiCollectTblList.get(i).getOperateType() == 14) {
                    CollectSyncBodyDeleteBean collectSyncBodyDeleteBean = new CollectSyncBodyDeleteBean();
                    collectSyncBodyDeleteBean.setId(poiCollectTblList.get(i).getId());
                    collectSyncBodyDeleteBean.setTime(poiCollectTblList.get(i).getTime());
                    deleteBeanArrayList.add(collectSyncBodyDeleteBean);
                }
            }
        }
    }

    /**
     * 整理已更新的数据
     */
    private void bowlingCheckData() {
        // Rows with operate type 16 are sent as check entries. Confirmed adds, updates and checks
        // are set to 16 later, so every synced row is sent again for checking on each run.
        checkBeanArrayList = new ArrayList<>();
        if (poiCollectTblList != null && poiCollectTblList.size() > 0) {
            for (int i = 0; i < poiCollectTblList.size(); i++) {
                if (poiCollectTblList.get(i).getOperateType() == 16) {
                    CollectSyncBodyCheckBean collectSyncBodyCheckBean = new CollectSyncBodyCheckBean();
                    collectSyncBodyCheckBean.setId(poiCollectTblList.get(i).getId());
                    collectSyncBodyCheckBean.setTime(poiCollectTblList.get(i).getTime());
                    checkBeanArrayList.add(collectSyncBodyCheckBean);
                }
            }
        }
    }

    /**
     * 整理需要修改的数据，本地备注信息发生改变
     */
    private void bowlingUpdateData() {
        // Rows with operate type 13 become update entries that carry their id, their time and the
        // local remark as memo.
        updateBeanArrayList = new ArrayList<>();
        if (poiCollectTblList != null && poiCollectTblList.size() > 0) {
            for (int i = 0; i < poiCollectTblList.size(); i++) {
                if (poiCollectTblList.get(i).getOperateType() == 13) {
                    CollectSyncBodyUpdateBean collectSyncBodyUpdateBean = new CollectSyncBodyUpdateBean();
                    collectSyncBodyUpdateBean.setId(poiCollectTblList.get(i).getId());
                    collectSyncBodyUpdateBean.setTime(poiCollectTblList.get(i).getTime());
                    collectSyncBodyUpdateBean.setMemo(poiCollectTblList.get(i).getRemark());
                    updateBeanArrayList.add(collectSyncBodyUpdateBean);
                }
            }
        }
    }

    /**
     * 整理需要添加的数据
     */
    private void bowlingAddData() {
        // Rows with operate type 12 become add entries, with the full place data nested in
        // InfoBean and the remark sent as memo.
        addBeanArrayList = new ArrayList<>();
        if (poiCollectTblList != null && poiCollectTblList.size() > 0) {
            for (int i = 0; i < poiCollectTblList.size(); i++) {
                if (poiCollectTblList.get(i).getOperateType() == 12) {

                    PoiCollectTbl poiCollectTbl = poiCollectTblList.get(i);
                    CollectSyncBodyAddBean addBean = new CollectSyncBodyAddBean();
                    addBean.setId(poiCollectTbl.getId());
                    addBean.setTime(poiCollectTbl.getTime());
                    CollectSyncBodyAddBean.InfoBean infoBean = new CollectSyncBodyAddBean.InfoBean();
                    infoBean.setCn_name(poiCollectTbl.getCnName());
                    infoBean.setDetail_region(poiCollectTbl.getDetailRegionStr());
                    infoBean.setLat(poiCollectTbl.getLat());
                    infoBean.setLng(poiCollectTbl.getLng());
                    // The POI id is held as a string but sent as a long. Long.parseLong throws
                    // NumberFormatException on a non-numeric id, and because bowlingJson is called
                    // outside any try, that exception leaves run.
                    infoBean.setPoi_id(Long.parseLong(poiCollectTbl.getPoiId()));
                    infoBean.setPoi_type(poiCollectTbl.getTableName());
                    infoBean.setRegion_name(poiCollectTbl.getRegionName());
                    infoBean.setRegion_id(poiCollectTbl.getRegionID());
                    addBean.setInfo(infoBean);
                    addBean.setMemo(poiCollectTbl.getRemark());

                    addBeanArrayList.add(addBean);
                }
            }
        }

    }

    /**
     * 同步服务器和本地数据库的数据
     */
    private void syncLocalDataBase(CollectSyncReceiveBean receiveBean) {

        // A null reply leaves the table untouched. Server instructions for this device are applied
        // first, then the confirmations of what this client sent.
        if (receiveBean == null) {
            return;
        }

        //客户端有变化时的数据，根据该数据进行本地数据库的更新操作
        CollectSyncReceiveBean.DataBean data = receiveBean.getData();
        // Without data, both action beans keep their earlier values, which are null on a fresh
        // runnable, and both sync steps then find nothing to do.
        if (data != null) {
            clientActionBean = data.getClient_action();
            //服务端有变化时的数据，根据该数量进行本地数据库更新操作
            serverActionBean = data.getServer_action();
        }

        //客户端同步操作
        clientSyncOperate();
        //服务端同步操作
        serviceSyncOperate();
    }

    /**
     * 服务端同步操作
     * 客户端同步操作后，上传的服务端的数据，根据服务器的发送成功标记位，进行本地数据库的更新操作
     */
    private void serviceSyncOperate() {

        // Copies the four result lists. When the reply lacks server actions, they keep their
        // earlier values.
        if (serverActionBean != null) {
            addServiceBeanList = serverActionBean.getAdd();

            checkServiceBeanList = serverActionBean.getCheck();

            deleteServiceBeanList = serverActionBean.getDelete();

            updateServiceBeanList = serverActionBean.getUpdate();
        }

        // Results are matched to sent entries by position, so the two lists must be the same
        // length. A count mismatch updates nothing, and those rows keep their operate type, so the
        // next run sends them again. Example: three adds are sent and the results are [true,
        // false, true]; the first and third rows move to 16, and the second stays at 12 and is
        // re-sent.
        if (addServiceBeanList != null && addServiceBeanList.size() > 0){
            if (addBeanArrayList != null && addBeanArrayList.size() > 0) {
                //保证添加的数据跟返回的数据匹配才行
                if (addBeanArrayList.size() == addServiceBeanList.size()) {
                    for (int i = 0; i < addServiceBeanList.size(); i++) {
                        CollectSyncReceiveBean.DataBean.ServerActionBean.AddBean addBean = addServiceBeanList.get(i);
                        // An add also counts as done when its message equals the localized
                        // already_collect string, so a place the server already holds stops being
                        // sent as an add.
                        if (addBean.getStatus() || addBean.getMsg().equals(StrUtil.str(R.string.already_collect))) {
                            //如果该数据添加成功,更新本地数据的操作标志位
                            PoiCollectHelper.INSTANCE.updateOperateType(addBeanArrayList.get(i).getId(), 16);
                        }
                    }
                }
            }
        }

        // A confirmed delete removes the local row by the id that was sent and updates the map
        // through its map interface.
        if (deleteServiceBeanList != null && deleteServiceBeanList.size() > 0){
            if (deleteBeanArrayList != null && deleteBeanArrayList.size() > 0) {
                if (deleteBeanArrayList.size() == deleteServiceBeanList.size()) {
                    for (int i = 0; i < deleteServiceBeanList.size(); i++) {
                        CollectSyncReceiveBean.DataBean.ServerActionBean.DeleteBean deleteBean = deleteServiceBeanList.get(i);
                        if (deleteBean.getStatus()) {
                            //如果该数据删除成功,根据id进行数据库的删除操作
                            PoiCollectHelper.INSTANCE.delete(deleteBeanArrayList.get(i).getId(), MwmActivity.getInstance().getMapInterface());
                        }
                    }
                }
            }
        }

        // A confirmed update moves the row to 16, so the memo change is no longer sent as an
        // update.
        if (updateServiceBeanList != null && updateServiceBeanList.size() > 0){
            if (updateBeanArrayList != null && updateBeanArrayList.size() > 0) {
                if (updateBeanArrayList.size() == updateServiceBeanList.size()) {
                    for (int i = 0; i < updateServiceBeanList.size(); i++) {
                        CollectSyncReceiveBean.DataBean.ServerActionBean.UpdateBean updateBean = updateServiceBeanList.get(i);
                        if (updateBean.getStatus()) {
                            //如果该数据更新成功,更新本地数据的操作标志位
                            PoiCollectHelper.INSTANCE.updateOperateType(updateBeanArrayList.get(i).getId(), 16);
                        }
                    }
                }
            }
        }

        // A confirmed check writes 16 again. A failed check changes nothing locally.
        if (checkServiceBeanList != null && checkServiceBeanList.size() > 0){
            if (checkBeanArrayList != null && checkBeanArrayList.size() > 0) {
                if (checkBeanArrayList.size() == checkServiceBeanList.size()) {
                    for (int i = 0; i < checkServiceBeanList.size(); i++) {
                        CollectSyncReceiveBean.DataBean.ServerActionBean.CheckBean checkBean = checkServiceBeanList.get(i);
                        if (checkBean.getStatus()) {
                            //如果该数据校验成功,更新本地数据的操作标志位
                            PoiCollectHelper.INSTANCE.updateOperateType(checkBeanArrayList.get(i).getId(), 16);
                        }
                    }
                }
            }
        }
    }

    /**
     * 客户端同步操作
     * 根据服务端告知客户端的操作，对本地进行添加、更新、删除的操作
     */
    private void clientSyncOperate() {
        // Applies the changes the server asks this device to make: adds, deletes and memo updates.
        if (clientActionBean != null) {
            addBeanList = clientActionBean.getAdd();
            deleteBeanList = clientActionBean.getDelete();
            updateBeanList = clientActionBean.getUpdate();
        }

        if (addBeanList != null && addBeanList.size() > 0) {
            for (int i = 0; i < addBeanList.size(); i++) {
                CollectSyncReceiveBean.DataBean.ClientActionBean.AddBeanX addBeanX = addBeanList.get(i);
               CollectSyncReceiveBean.DataBean.ClientActionBean.AddBeanX.InfoBean infoBean = addBeanX.getInfo();
                // The region name normally comes from the reply. When it equals the fixed string
                // checked below, MapsmeDBUtil.getRegionCn looks it up from the coordinates
                // instead.
                String  regionName = infoBean.getRegion_name();
                //如果获取不到国家信息，转化成中文
                if ("未知国家".equals(infoBean.getRegion_name())) {
                    regionName = MapsmeDBUtil.getRegionCn(infoBean.getLat(), infoBean.getLng());
                }
                // Rows that come from the server are stored with operate type 16, so later runs
                // send them only as checks and never back as adds. The possibly replaced region
                // name and the reply's own region name are both passed.
                PoiCollectTbl poiCollectTbl = new PoiCollectTbl(
                        PoiCollectHelper.getUserId(),
                        String.valueOf(infoBean.getPoi_id()),
                        infoBean.getCn_name(),
                        infoBean.getLat(),
                        infoBean.getLng(),
                        "",
                        infoBean.getPoi_type(),
                        infoBean.getDetail_region(),
                        regionName,
                        addBeanX.getMemo(),
                        addBeanX.getId(),
                        addBeanX.getTime(),
                        16,
                        infoBean.getRegion_id(),
                        infoBean.getRegion_name(),
                        0,
                        infoBean.getPoi_type());
                PoiCollectHelper.INSTANCE.insertOrReplaceItem(poiCollectTbl);
            }
        }

        // Each entry is handled in two independent ways. Its status flag confirms the delete this
        // client sent at the same index, and its id asks for a local row to be deleted.
        if (deleteBeanList != null && deleteBeanList.size() > 0) {
            for (int i = 0; i < deleteBeanList.size(); i++) {
                CollectSyncReceiveBean.DataBean.DeleteBeanX deleteBeanX = deleteBeanList.get(i);
                if (deleteBeanX != null && deleteBeanX.isStatus()) {
                    // Expects deleteBeanArrayList to hold an entry at the same index as this reply
                    // entry.
                    CollectSyncBodyDeleteBean deleteBean = deleteBeanArrayList.get(i);
                    PoiCollectHelper.INSTANCE.delete(deleteBean.getId(), MwmActivity.getInstance().getMapInterface());
                }
                if (deleteBeanX != null && !TextUtils.isEmpty(deleteBeanX.getId())) {
                    // This local list shadows the field of the same name, so the snapshot taken in
                    // bowlingJson is left untouched.
                    List<PoiCollectTbl> poiCollectTblList = PoiCollectHelper.INSTANCE.queryNotDeleteListByID(deleteBeanX.getId());
                    if (poiCollectTblList != null && poiCollectTblList.size() > 0) {
                        // 收藏的数据更新时，需要判断修改的时间是否早于服务器的修改时间，否则弃用
                        if (deleteBeanX.getTime() >= poiCollectTblList.get(0).getTime()) {
                            PoiCollectHelper.INSTANCE.delete(deleteBeanX.getId(), MwmActivity.getInstance().getMapInterface());
                        }
                    }
                }
            }
        }

        if (updateBeanList != null && updateBeanList.size() > 0) {
            for (int i = 0; i < updateBeanList.size(); i++) {
                CollectSyncReceiveBean.DataBean.UpdateBeanX updateBeanX = updateBeanList.get(i);
                // A status flag confirms the update this client sent at the same index and marks
                // that row 16.
                if (updateBeanX != null && updateBeanX.isStatus()) {
                    CollectSyncBodyUpdateBean updateBean = updateBeanArrayList.get(i);
                    PoiCollectHelper.INSTANCE.updateOperateType(updateBean.getId(), 16);
                }
                // An entry with an empty memo is skipped here, so this path never writes an empty
                // memo.
                if (updateBeanX != null && !TextUtils.isEmpty(updateBeanX.getId()) && !TextUtils.isEmpty(updateBeanX.getMemo())) {
                    List<PoiCollectTbl> poiCollectTblList = PoiCollectHelper.INSTANCE.queryNotDeleteListByID(updateBeanX.getId());
                    if (poiCollectTblList != null && poiCollectTblList.size() > 0) {
                        // 收藏的数据更新时，需要判断修改的时间是否早于服务器的修改时间，否则弃用
                        if (updateBeanX.getTime() >= poiCollectTblList.get(0).getTime()) {
                            PoiCollectHelper.INSTANCE.updateMemo(updateBeanX.getId(), updateBeanX.getMemo());
                        }
                    }
                }
            }
        }
    }

}
