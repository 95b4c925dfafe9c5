package com.dralabex.map.photo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralabex.map.photo.PhotoUtils;
import com.dralabex.map.photo.adapter.AllPhotoAdapter;
import com.dralabex.map.photo.picker.ImageStore;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.lorbezo.maps.databinding.LayoutPhotoPickFragmentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to nine gallery photos; the title confirms the choice and hands the paths to the listener.
 */
public class ChoosePhotoFragment extends Fragment {
    public static final int RESULT_CODE_PHOTOS = 21112;
    public static final String EXTRA_IMAGE_LIST = "imageList";

    private final ArrayList<String> mCheckedImages = new ArrayList<>();
    private LayoutPhotoPickFragmentBinding mBinding;
    private OnChooseCloseListener mOnChooseCloseListener;

    public interface OnChooseCloseListener {
        void onGetResult(int resultCode, Intent data);
    }

    public void setOnCloseForResult(OnChooseCloseListener listener) {
        mOnChooseCloseListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutPhotoPickFragmentBinding.inflate(inflater, container, false);
        mBinding.back.setOnClickListener(v -> close());
        mBinding.title.setOnClickListener(v -> confirm());
        updateTitle();
        mBinding.progressBar.setVisibility(View.VISIBLE);
        IOThread.post(() -> {
            final List<ImageStore.ImageInfo> images = ImageStore.getImages(requireContext().getApplicationContext());
            UiThread.run(() -> showImages(images));
        });
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void showImages(List<ImageStore.ImageInfo> images) {
        if (mBinding == null) {
            return;
        }
        mBinding.progressBar.setVisibility(View.GONE);
        AllPhotoAdapter adapter = new AllPhotoAdapter(requireContext(), images, mCheckedImages);
        adapter.setOnItemCheckListener(new AllPhotoAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(String[] imgs) {
                updateTitle();
            }

            @Override
            public void onPreviewClick(List<ImageStore.ImageInfo> imageInfos, int position) {
            }
        });
        mBinding.photoPick.setAdapter(adapter);
    }

    private void updateTitle() {
        mBinding.title.setText("完成(" + mCheckedImages.size() + "/9)");
    }

    private void confirm() {
        OnChooseCloseListener listener = mOnChooseCloseListener;
        String[] images = mCheckedImages.toArray(new String[0]);
        close();
        if (listener != null && images.length > 0) {
            listener.onGetResult(RESULT_CODE_PHOTOS, new Intent().putExtra(EXTRA_IMAGE_LIST, images));
        }
    }

    private void close() {
        if (PhotoUtils.getHelper() != null) {
            PhotoUtils.getHelper().closeFragment(this);
        } else if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
