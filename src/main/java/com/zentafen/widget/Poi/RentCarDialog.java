/*
 * Builds and shows a transparent dialog for a car-rental place, with its pick-up and return
 * guides, a close button, a store-detail button, a call button and a navigation button. Each
 * section or button is hidden when its data is empty or absent. Calling dials straight away when
 * there is one number, and otherwise opens a second dialog that lists the numbers through
 * MyAdapter. Dialing opens the dialer with the number filled in rather than placing the call.
 */
package com.zentafen.widget.Poi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbezo.maps.MwmActivity;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.elvator.library.R;

import java.util.List;

public class RentCarDialog {

    /**
     * Tel list of the most recently shown bean. The call button's handler uses the list taken
     * when its own dialog was shown.
     */
    private static List<String> detailTel;

    /**
     * Returns null without showing anything for a null bean; otherwise returns the dialog already
     * shown. id is handed to the store detail page.
     */
    public static AlertDialog showDialog(final Activity mContext, OnlineSearchDetailBeanCategory.RentCarDetail boutiqueDetailBean, View.OnClickListener onClickListener, long id) {
        if (boutiqueDetailBean == null) {
            return null;
        }
        detailTel = boutiqueDetailBean.getTel();
        final List<String> tels = detailTel;
        // An is_comment value of 0 hides the store-detail button below.
        int show_detail = boutiqueDetailBean.getIs_comment();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTransparentBG);
        final View boutiqueDetailDialogLayout = View.inflate(mContext, com.lorbezo.maps.R.layout.rent_car_dialog_layout, null);
        TextView tvTake = (TextView) boutiqueDetailDialogLayout.findViewById(com.lorbezo.maps.R.id.tvTake);
        TextView tvBack = (TextView) boutiqueDetailDialogLayout.findViewById(com.lorbezo.maps.R.id.tvBack);
        TextView tvTakeTitle = (TextView) boutiqueDetailDialogLayout.findViewById(com.lorbezo.maps.R.id.tvTakeTitle);
        TextView tvBackTitle = (TextView) boutiqueDetailDialogLayout.findViewById(com.lorbezo.maps.R.id.tvBackTitle);

        // An empty guide hides both its text and its title; setText still runs on the hidden views
        // below, which has no visible effect.
        if (TextUtils.isEmpty(boutiqueDetailBean.getPick_car_guide())) {
            tvTake.setVisibility(View.GONE);
            tvTakeTitle.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(boutiqueDetailBean.getReturn_car_guide())) {
            tvBack.setVisibility(View.GONE);
            tvBackTitle.setVisibility(View.GONE);
        }
        tvTake.setText(boutiqueDetailBean.getPick_car_guide());
        tvBack.setText(boutiqueDetailBean.getReturn_car_guide());
        builder.setView(boutiqueDetailDialogLayout);
        AlertDialog boutiqueDetailDialog = builder.create();
        // The window background is made transparent so only the inflated layout is drawn, and the
        // title bar is removed before show is called.
        boutiqueDetailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        boutiqueDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View ivDismiss = boutiqueDetailDialogLayout.findViewById(com.lorbezo.maps.R.id.ivDismiss);
        ivDismiss.setOnClickListener(v -> boutiqueDetailDialog.dismiss());
        View btnDirector = boutiqueDetailDialogLayout.findViewById(com.lorbezo.maps.R.id.btnDirector);
        if (show_detail == 0) {
            btnDirector.setVisibility(View.GONE);
        }
        // Dismisses first, then opens the store page only when the host is an MwmActivity; any
        // other host just closes the dialog.
        btnDirector.setOnClickListener(v -> {
            boutiqueDetailDialog.dismiss();
            if (mContext instanceof MwmActivity) {
                PoiInfoController.showStoreDetailPage((MwmActivity) mContext, id);
            }
        });
        View btnCall = boutiqueDetailDialogLayout.findViewById(com.lorbezo.maps.R.id.btnCall);
        // With a null or empty list the call button is hidden and gets no handler, so tels is
        // non-empty whenever the handler runs.
        if (detailTel == null || detailTel.size() == 0) {
            btnCall.setVisibility(View.GONE);
        } else {
            btnCall.setOnClickListener(v -> {
                boutiqueDetailDialog.dismiss();
                // The builder and list layout are created on every tap, even when a single number
                // is dialed without them.
                AlertDialog.Builder call = new AlertDialog.Builder(mContext);
                final View callDialogLayout = View.inflate(mContext, com.lorbezo.maps.R.layout.call_dialog_layout, null);
                // Example: ["123"] dials 123 at once; ["123", "456"] shows a list dialog with two
                // rows.
                if (tels.size() == 1) {
                    call(mContext, tels.get(0));
                } else {
                    RecyclerView mRecyclerView = (RecyclerView) callDialogLayout.findViewById(com.lorbezo.maps.R.id.rlCall);
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    call.setView(callDialogLayout);
                    AlertDialog show = call.create();
                    // A row tap closes the list and dials that row's text; the cast works because
                    // MyViewHolder puts the listener on the TextView itself, so the clicked view
                    // is the TextView.
                    MyAdapter mAdapter = new MyAdapter(tels, itemView -> {
                        show.dismiss();
                        call(mContext, ((TextView) itemView).getText().toString());
                    });
                    mRecyclerView.setAdapter(mAdapter);
                    show.setOwnerActivity(mContext);
                    show.show();
                }
            });
        }

        View btnNavigation = boutiqueDetailDialogLayout.findViewById(com.lorbezo.maps.R.id.btnNavigation);
        // The caller's listener is used unchanged; this dialog does not dismiss itself when
        // navigation is tapped.
        btnNavigation.setOnClickListener(onClickListener);
        boutiqueDetailDialog.show();
        return boutiqueDetailDialog;
    }

    private static void call(Activity mContext, String number) {
        // ACTION_DIAL opens the dialer with the number prefilled, and the user must still confirm
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * One row per number in the list; every row shares the single click listener given to the
     * constructor.
     */
    static class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<String> numbers;
        View.OnClickListener onClickListener;

        public MyAdapter(List<String> numbers, View.OnClickListener onClickListener) {
            this.numbers = numbers;
            this.onClickListener = onClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.lorbezo.maps.R.layout.car_item_layout, parent, false);
            return new MyViewHolder(view, onClickListener);
        }

        @Override
        public void onBindViewHolder(MyAdapter.MyViewHolder myHolder, int i) {
            //添加数据
            myHolder.tvItem.setText(numbers.get(i));
        }

        @Override
        public int getItemCount() {
            return numbers.size();
        }

        /**
         * The listener goes on tvItem rather than the whole row, so only taps on the text view
         * trigger a call.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            public final TextView tvItem;

            public MyViewHolder(View view, View.OnClickListener onClickListener) {
                super(view);
                this.tvItem = (TextView) view.findViewById(com.lorbezo.maps.R.id.tvItem);
                tvItem.setOnClickListener(onClickListener);
            }
        }
    }
}
