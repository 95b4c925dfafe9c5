/*
 * Shows an existing Flutter view inside a dialog by borrowing it from its current parent layout.
 * onViewCreated detaches the view held by flutterViewState, remembers that parent and adds the
 * view to the dialog's container; onDestroyView takes it back out and returns it to the remembered
 * parent. While the dialog is shown, its resume, pause and stop callbacks are forwarded to the
 * Flutter view. The back key goes first to Flutter and then to the engine's navigation channel.
 * Instances come from newInstance, which sets the state field directly and stores a random id in
 * the arguments.
 */
package com.dralabex.supermap.framework

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.dralabex.module.common.fragment.BaseDialog
import com.dralabex.module.common.fragment.BaseDialogFragment
import com.dralabex.module.common.log.LogUtils
import com.dralabex.supermap.R
import com.dralabex.supermap.databinding.FragmentDialogFlutterWrapperBinding

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.JvmStatic

class DialogFlutterFragment : BaseDialogFragment() {
    private var _binding: FragmentDialogFlutterWrapperBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Set only by newInstance and not kept in the arguments, so a fragment recreated from saved
     * state has null here and skips every Flutter step.
     */
    var flutterViewState: FlutterPageViewState? = null
    val TAG = "DialogFlutterFragment"
    /**
     * Parent the Flutter view had before the dialog took it; onDestroyView adds the view back
     * here. It stays null when the view had no parent.
     */
    var flutterPreParentView: ViewGroup? = null

    val ID_KEY = "fragment_id"
    var id: String? = null
    /**
     * backPressed pops a Flutter route only while this is above zero; it starts at 1.
     */
    val pageCount = AtomicInteger(1)

    override fun getLayoutRes(): Int = R.layout.fragment_dialog_flutter_wrapper

    override fun getTheme(): Int = R.style.DialogFlutter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BaseDialog runs this callback on a back press, so the key reaches backPressed instead of
        // simply closing the dialog.
        return BaseDialog(requireActivity(), theme) {
            LogUtils.e(TAG, "DialogFlutterFragment  backPress")
            backPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        flutterViewState?.fv?.onResume()
    }

    override fun onPause() {
        super.onPause()
        flutterViewState?.fv?.onPause()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable((Color.TRANSPARENT)))
        }
    }

    override fun onStop() {
        // The Flutter view is stopped before the fragment's own stop runs.
        flutterViewState?.fv?.onStop()
        super.onStop()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        if (window != null) {
            window?.setWindowAnimations(R.style.DialogFlutter)

        }
        _binding = FragmentDialogFlutterWrapperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Reads back the id that newInstance wrote, so the field is filled even when only the
            // arguments survive.
            id = it.getString(ID_KEY)!!
        }
        binding.fragmentContainer.tag = id
        flutterViewState?.let {
            val parentView = it.getParentView()
            if (parentView != null) {
                // Move the flutter view from its previous parent into this dialog
                if (parentView.parent != null) {
                    flutterPreParentView = parentView.parent as ViewGroup
                    // Paused before it is detached and resumed after it is attached here, so it is
                    // not left running while it has no parent.
                    it.fv.onPause()
                    flutterPreParentView?.removeView(parentView)
                }
                binding.fragmentContainer.addView(parentView, FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                it.fv.onResume()
            }
            // The container reports its intercepted events to the state object.
            binding.fragmentContainer.setEventInterceptListener(it)
        }


    }

    override fun onDestroyView() {
        flutterViewState?.let {
            it.fv.onPause()
            val parentView = it.getParentView()
            if (parentView != null) {
                // Hand the flutter view back to its previous parent
                if (parentView.parent != null) {
                    (parentView.parent as ViewGroup).removeView(parentView)
                }
                // With no remembered parent, the view only leaves the dialog and is resumed
                // without a parent.
                flutterPreParentView?.addView(parentView)
                it.fv.onResume()
            }
        }
        // Dropping both references means later lifecycle callbacks on this fragment no longer
        // touch the view.
        flutterViewState = null
        flutterPreParentView = null
        super.onDestroyView()
        _binding = null
    }

    override fun backPressed(): Boolean {
        flutterViewState?.let {
            // Flutter gets the first chance; true means it consumed the back press.
            val onBackPressed = it.fv?.onBackPressed()
            if (onBackPressed == true) return true
        }
        if (pageCount.get() > 0) {
            val viewState = flutterViewState
            if (viewState != null) {
                // Example: Flutter returns false and pageCount is 1, so the current route is
                // popped and true keeps the dialog open. False results only when there is no state
                // or pageCount is zero or less.
                val navigationChannel = viewState.fv?.flutterEngine?.navigationChannel
                navigationChannel?.popRoute()
                return true
            }
        }
        return false
    }

    fun getState(): Int {
        // Gives -1 only when there are no arguments. Bundle.getInt returns 0 for a missing key,
        // and newInstance never sets this key, so its instances return 0.
        return arguments?.getInt("fragment_state_key") ?: -1
    }

    fun show(fragmentManager: FragmentManager) {
        // The same id is also the container's tag.
        show(fragmentManager, id)

    }

    companion object {

        @JvmStatic
        fun newInstance(flutterViewState: FlutterPageViewState): DialogFlutterFragment {
            val dialogFlutterFragment = DialogFlutterFragment()
            // Each instance gets a fresh random id, so tags of separate dialogs differ.
            dialogFlutterFragment.id = UUID.randomUUID().toString()
            dialogFlutterFragment.flutterViewState = flutterViewState
            if (dialogFlutterFragment.arguments == null) dialogFlutterFragment.arguments = Bundle()
            dialogFlutterFragment.arguments?.putString(dialogFlutterFragment.ID_KEY, dialogFlutterFragment.id)
            return dialogFlutterFragment
        }
    }
}
