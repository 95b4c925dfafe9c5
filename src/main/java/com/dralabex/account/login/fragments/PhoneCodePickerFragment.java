package com.dralabex.account.login.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dralabex.account.login.OnPickListener;
import com.dralabex.account.login.phoneCode.PhoneCode;
import com.dralabex.account.login.phoneCode.PhoneCodeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of calling codes to pick from: the common ones first when asked for, then all of them by
 * section and code.
 */
public class PhoneCodePickerFragment extends DialogFragment {
    private static final String ARG_INFO = "phone_code_info";
    private static final String ARG_SHOW_COMMON = "show_common";

    private final List<PhoneCode> mCodes = new ArrayList<>();
    private OnPickListener<PhoneCode> mOnPickListener;
    private PhoneCodeInfo mInfo;
    private boolean mShowCommon;

    public static PhoneCodePickerFragment newInstance(PhoneCodeInfo info, boolean showCommon) {
        PhoneCodePickerFragment fragment = new PhoneCodePickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_INFO, info);
        args.putBoolean(ARG_SHOW_COMMON, showCommon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = (PhoneCodeInfo) requireArguments().getSerializable(ARG_INFO);
        mShowCommon = requireArguments().getBoolean(ARG_SHOW_COMMON);
    }

    public void setOnPickListener(OnPickListener<PhoneCode> listener) {
        mOnPickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<String> labels = new ArrayList<>();
        mCodes.clear();
        if (mInfo != null) {
            if (mShowCommon && mInfo.getCommonPhoneCodes() != null) {
                addSorted(new ArrayList<>(mInfo.getCommonPhoneCodes().values()));
            }
            if (mInfo.getPhoneCodes() != null) {
                addSorted(new ArrayList<>(mInfo.getPhoneCodes().values()));
            }
        }
        for (PhoneCode code : mCodes) {
            labels.add(code.getCnName() + "  +" + code.getCode());
        }
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnPickListener != null) {
                mOnPickListener.onPicked(position, mCodes.get(position));
            }
            dismissAllowingStateLoss();
        });
        return new AlertDialog.Builder(requireContext()).setView(listView).create();
    }

    private void addSorted(List<PhoneCode> codes) {
        Collections.sort(codes, Comparator.comparing((PhoneCode c) -> String.valueOf(c.getSection()))
                .thenComparing(c -> String.valueOf(c.getCode())));
        mCodes.addAll(codes);
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnPickListener != null) {
            mOnPickListener.onCancel();
        }
    }
}
