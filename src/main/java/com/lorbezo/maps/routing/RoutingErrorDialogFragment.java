package com.lorbezo.maps.routing;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;

/**
 * Tells why a route could not be planned: the error of the last build, or the maps it needs that
 * are not downloaded (which it offers to download).
 */
public class RoutingErrorDialogFragment extends DialogFragment {
    private static final String TAG = "RoutingErrorDialogFragment";
    private static final String EXTRA_RESULT_CODE = "result_code";
    private static final String EXTRA_MISSING_MAPS = "missing_maps";

    public static void showErrorDialog(FragmentManager manager, int resultCode) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_RESULT_CODE, resultCode);
        show(manager, args);
    }

    public static void showMissMapsDialog(FragmentManager manager, String[] missingMaps) {
        Bundle args = new Bundle();
        args.putStringArray(EXTRA_MISSING_MAPS, missingMaps);
        show(manager, args);
    }

    private static void show(FragmentManager manager, Bundle args) {
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        RoutingErrorDialogFragment fragment = new RoutingErrorDialogFragment();
        fragment.setArguments(args);
        fragment.show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String[] missingMaps = args.getStringArray(EXTRA_MISSING_MAPS);
        if (missingMaps != null) {
            String[] names = new String[missingMaps.length];
            for (int i = 0; i < missingMaps.length; i++) {
                CountryItem item = CountryItem.fill(missingMaps[i]);
                names[i] = item == null || item.name == null ? missingMaps[i] : item.name;
            }
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.routing_missing_maps_title)
                    .setItems(names, null)
                    .setPositiveButton(R.string.routing_missing_maps_download, (dialog, which) -> {
                        for (String id : missingMaps) {
                            MapManager.download(id);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.routing_error_title)
                .setMessage(messageOf(args.getInt(EXTRA_RESULT_CODE)))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    private static int messageOf(int resultCode) {
        switch (resultCode) {
            case RoutingController.RESULT_IN_CHINA:
                return R.string.routing_error_in_china;
            case RoutingController.RESULT_NO_POSITION:
                return R.string.routing_error_no_position;
            case RoutingController.RESULT_NETWORK_ERROR:
                return R.string.routing_error_network;
            default:
                return R.string.routing_error_not_found;
        }
    }
}
