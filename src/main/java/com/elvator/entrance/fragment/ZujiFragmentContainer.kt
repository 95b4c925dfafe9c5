/*
 * Decides which child screen this container shows once it is attached. For a logged-in user it
 * shows a loading dialog and asks ZujiNative2RnManager for the user's history; any reply other
 * than "[]" selects ZujiContentFragment, and otherwise a second checkExistData call chooses
 * between that fragment and a local check. A logged-out user goes straight to the local check,
 * which counts LocationDatabase records for the stored user id and shows ZujiContentFragment when
 * the count is above zero and ZujiMainFragment when it is zero. Because these results can arrive
 * before the fragment is resumed, each add is held in pendingAdd and run from onResume.
 */
package com.elvator.entrance.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.activity.BaseActivity
import com.dralabex.module.common.log.LogUtils
import com.dralabex.module.common.thread.UiThread
import com.dralabex.module.common.utils.LoadingDialogUtils
import com.dralabex.module.common.other.AndroidScheduler
import com.elvator.entrance.manager.ZujiNative2RnManager
import com.elvator.library.R
import com.elvator.library.ZujiManager
import com.elvator.library.db.location.LocationDatabase
import com.elvator.library.utils.UiPreference

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val TAG="ZujiFragmentContainer";

class ZujiFragmentContainer : Fragment() {

    /**
     * Set when a remote history request starts, so that a later onAttach on the same instance
     * returns early instead of opening another dialog and request.
     */
    private var isGettingHistory:Boolean=false

    /** Fragment add that arrived while not resumed; run on the next onResume. */
    private var pendingAdd: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_zuji_fragment_container, container,false);
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)

            // Only logged-in users take the remote path; the local record count is the fallback
            // for both paths.
            if (ZujiManager.getInstance().isLogin){
                if (isGettingHistory){
                    return
                }
                isGettingHistory=true
                LoadingDialogUtils.show(this.activity,getString(R.string.load_history_record));
                LogUtils.d(TAG,"userid: "+UiPreference.getString("KEY_UID","-1"));
                // Kept in a local so the nested callbacks below call back into this fragment.
                val container=this
                ZujiNative2RnManager.getUserHistoryData {
                    // Only the exact string "[]" counts as no data, so "[]" gives false and any
                    // other reply, such as "[ ]", gives true.
                    var hasdata=!TextUtils.equals(it,"[]");
                    LogUtils.d(TAG,"getUserHistoryData() hasdata:"+hasdata)
                    if (hasdata){
                        UiThread.run {
                            LoadingDialogUtils.dismiss()
                            container.addZujiContentFragment()
                        }
                    }else{
                        UiThread.run {
                            // This second query answers in a Bundle whose "result" boolean chooses
                            // between the content fragment and the local record count; the dialog
                            // is dismissed in either case.
                            ZujiNative2RnManager.checkExistData {
                                UiThread.run {
                                    LoadingDialogUtils.dismiss()
                                        LogUtils.d(TAG,"checkexitdata:"+it.getBoolean("result"))
                                        if (it.getBoolean("result")){
                                            container.addZujiContentFragment()
                                        }else{
                                            container.readLocalRecord()
                                        }

                                }
                            }
                        }
                    }
                }
            } else {
                readLocalRecord()
            }

    }

    /**
     * Reads the record count for the stored user id, defaulting to "-1", on the io scheduler and
     * picks the child fragment on the main thread.
     */
    private fun readLocalRecord() {
        Observable.create<Any>({ emitter ->
            emitter.onNext(LocationDatabase.getDatabase(LibCommonCtx.getInstanceApp()).recordDao.getCount(UiPreference.getString("KEY_UID", "-1")))
        }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(count: Any) {
                    // The count comes back untyped and is read through Number, so a count of 3
                    // shows the content fragment and 0 shows the main fragment.
                    if ((count as Number).toInt() > 0) {
                        addZujiContentFragment()
                    } else {
                        addZujiMainFragment()
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    private fun addZujiContentFragment() {
        // A result that arrives while the fragment is not resumed is kept and applied in onResume.
        // This avoids committing a transaction after state may be saved.
        if (!isResumed) { pendingAdd = { addZujiContentFragment() }; return }
        // An existing instance is looked up by tag in the activity's manager, but it is placed
        // with the child manager into R.id.fragment_container, replacing whatever child is there.
        var fragment = ((activity as BaseActivity?)!!.supportFragmentManager).findFragmentByTag(ZujiContentFragment.KEY_TAG)
        if (fragment == null) {
            fragment = ZujiContentFragment()
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment, ZujiContentFragment.KEY_TAG)
        fragmentTransaction.commit()
    }

    private fun addZujiMainFragment() {
        // Deferred in the same way as the content fragment, so the choice made by readLocalRecord
        // survives until the fragment resumes.
        if (!isResumed) { pendingAdd = { addZujiMainFragment() }; return }
        var fragment = ((activity as BaseActivity?)!!.supportFragmentManager).findFragmentByTag(ZujiMainFragment.KEY_TAG)
        if (fragment == null) {
            fragment = ZujiMainFragment()
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment, ZujiMainFragment.KEY_TAG)
        fragmentTransaction.commit()
    }
    override fun onResume() {
        super.onResume()
        // The field is cleared before the stored add runs, so an add that defers itself again is
        // kept and not wiped.
        val add = pendingAdd
        pendingAdd = null
        add?.invoke()
    }

    override fun onDetach() {
        super.onDetach()

    }

}
