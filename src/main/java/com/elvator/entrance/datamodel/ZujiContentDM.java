/*
 * Runs the "getBlockData" JS algorithm task through the React bridge, parses its JSON result into
 * beans, and flattens every bean's data list into one shared static list. That list is sorted by
 * end date, newest first. Every piece of state here is static and shared by all callers. The index
 * getters only find entries after a fetch has answered, and unInit resets the state. Listeners get
 * onPre before the task starts and onResult with the sorted list once it answers.
 */
package com.elvator.entrance.datamodel;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.entrance.bean.ZujiContentBean;
import com.elvator.entrance.manager.ZujiRn2NativeManager;
import com.elvator.entrance.utils.DateUtils;
import com.elvator.library.react.reconsitution.AlgorithmReactManager;
import com.elvator.library.react.reconsitution.ZujiAlgorithmApiBridge;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ZujiContentDM {

    /**
     * The flag is only stored and read here; unInit sets it back to false.
     */
    private static boolean isEditing;
    private static List<ZujiContentBean> datas ;
    private static ZujiContentDatasListener mListener;

    /**
     * The same list instance is reused across fetches. handleMultiResult clears and refills it,
     * and getFinalResults hands out this instance, so a caller holding it sees later refills.
     */
    private static List<ZujiContentBean.DataBean> finalResults = new ArrayList<>();


    public static boolean getIsEditing() {
        return isEditing;
    }

    public static void setEditing(boolean editing) {
        isEditing = editing;
    }

    public static void getZujiContentDatas(Context ctx, ZujiContentDatasListener listener) {
        mListener = listener;
        // The record-time bundle is tagged with taskNameDefine so the JS side runs the block-data
        // task.
        Bundle bundle = ZujiRn2NativeManager.getRecordTimeInfo(ctx);
        if (listener != null)
            listener.onPre();
        bundle.putString("taskNameDefine","getBlockData");
        // The result arrives later through this callback. It calls the listener parameter, not
        // mListener, so clearing mListener in unInit does not stop a pending onResult.
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(bundle, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap resultData) {
                String result = resultData.getString("result");
                datas = GsonUtil.jsonToList(result,ZujiContentBean.class);
                // transform runs on the parsed beans before they are flattened, so the flattened
                // entries are the transformed ones.
                ZujiContentBean.transform(datas);
                handleMultiResult(datas);
                if (listener != null)
                    listener.onResult(finalResults);
            }
        });
    }

    private static void handleMultiResult(List<ZujiContentBean> datas) {
        finalResults.clear();
        for (ZujiContentBean bean : datas) {
            List<ZujiContentBean.DataBean> tmpDatas = bean.getData();
            finalResults.addAll(tmpDatas);
        }
        // When both end dates parse, the later date sorts first and equal dates compare as 0.
        // Collections.sort is stable, so ties keep the merged order.
        Collections.sort(finalResults, (o1, o2) -> {
            try {
                Date date1= DateUtils.getDateFormat().parse(o1.getEnd_date());
                Date date2= DateUtils.getDateFormat().parse(o2.getEnd_date());
                if (date1.getTime() > date2.getTime())
                    return -1;
                else if (date1.getTime() < date2.getTime())
                    return 1;
                else
                    return 0;
            } catch (ParseException e) {}
            // Reached only when a parse failed. Entries whose end date parses go ahead of those
            // that don't: parsable A against unparsable B gives Boolean.compare(false, true) = -1,
            // so A comes first. Two unparsable entries compare equal.
            return Boolean.compare(parsesEndDate(o2), parsesEndDate(o1));
        });
    }

    /**
     * Parses only to report success; the parsed date is thrown away.
     */
    private static boolean parsesEndDate(ZujiContentBean.DataBean bean) {
        try {
            DateUtils.getDateFormat().parse(bean.getEnd_date());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }


    public static List<ZujiContentBean.DataBean> getFinalResults() {
        return finalResults;
    }

    /**
     * Only the empty list is guarded. With entries present, a pid outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public static List<String> getDayArr(int pid) {
        if (finalResults.size()>0)
            return finalResults.get(pid).getDayArray();
        else
            return new ArrayList<>(0);
    }

    /**
     * Returns null only when no fetch result is held. An out-of-range pid on a non-empty list
     * still throws.
     */
    public static ZujiContentBean.DataBean getBigDataBean(int pid) {
        if (finalResults.size()>0)
            return finalResults.get(pid);
        return null;
    }

    /**
     * Returns null when there are no entries or the entry has no day list. Otherwise cid indexes
     * straight into day_list, unchecked.
     */
    public static ZujiContentBean.DataBean.DayListBean getdayBean(int pid ,int cid) {
         ZujiContentBean.DataBean bigDataBean = getBigDataBean(pid);
         if (bigDataBean != null && bigDataBean.getDay_list() != null)
            return bigDataBean.getDay_list().get(cid);
        return null;
    }

    public static void unInit() {
        isEditing = false;
        if (datas != null) {
            datas.clear();
            datas = null;
        }
        // The list object itself stays, only emptied, because it is a final-like shared instance
        // returned by getFinalResults.
        if (finalResults.size()>0) {
            finalResults.clear();
        }
        if (mListener != null)
            mListener = null;
    }

    public interface ZujiContentDatasListener {
        void onPre();
        void onResult(List<ZujiContentBean.DataBean> multiResults);
    }
}
