/*
 * Shows a non-cancelable dialog listing permissions, each with an icon, name, description and
 * required marker, closed by its confirm button. onCreate lets BaseDialog build its content, then
 * replaces it with a fresh inflation of the permission layout at a fixed 300 dp width. It fills in
 * the title and hands the item list to a PermissionAdapter. PermissionInfo carries the items, and
 * the static shouldRequestPermission decides whether a permission still needs asking.
 */
package com.dralabex.module.common.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.R;
import com.dralabex.module.common.other.BaseRecyclerAdapter;
import com.dralabex.module.common.utils.SizeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends BaseDialog {

    protected Activity activity;
    /**
     * String resource ID, passed to TextView.setText(int).
     */
    private int title;
    protected PermissionInfo permissionInfo;

    public PermissionDialog(Activity activity, int title, PermissionInfo permissionInfo) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.permissionInfo = permissionInfo;
        // With back and outside touches disabled, the confirm button's dismiss is the way the
        // dialog closes.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return View.inflate(getContext(), R.layout.dialog_permission_common, null);
    }

    /**
     * Used both by BaseDialog's wrapper and by the explicit layout params in onCreate.
     */
    @Override
    protected int getMinimumWidth() {
        return SizeUtils.dp2px(activity, 300f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = getMinimumWidth();
        // This second setContentView replaces the wrapper set in super.onCreate, so the
        // findViewById calls below resolve against this inflation.
        setContentView(getView(null), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setText(title);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        PermissionAdapter adapter = new PermissionAdapter(activity);
        // Items are read when onCreate runs, so permissionInfo must be non-null and filled before
        // the dialog is first shown.
        adapter.setData(permissionInfo.permissionItems);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.confirmTv).setOnClickListener(v -> dismiss());
    }

    /**
     * True only when the permission is not granted and either impl is set or the system says a
     * rationale should be shown. For a permission that is not granted: impl false and no rationale
     * gives false, while impl true gives true.
     */
    public static boolean shouldRequestPermission(Activity activity, String permission, boolean impl) {
        return PermissionChecker.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED
                && (impl || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
    }

    public static class PermissionAdapter extends BaseRecyclerAdapter<PermissionInfo.PermissionItem> {

        /**
         * Defaults to true and sets the divider visibility for every row alike.
         */
        private boolean showLine;

        public PermissionAdapter(Context context) {
            this(context, true);
        }

        public PermissionAdapter(Context context, boolean showLine) {
            super(context);
            this.showLine = showLine;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(R.layout.item_permission_common, showLine, parent, onItemClickListener);
        }

        static class Holder extends BaseRecyclerAdapter.BaseRecyclerHolder<PermissionInfo.PermissionItem> {

            private ImageView iv;
            private TextView permission;
            private TextView description;
            private TextView required;
            private View line;
            private boolean showLine;

            Holder(@LayoutRes int layoutRes, boolean showLine, ViewGroup parent, BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
                super(layoutRes, parent, onItemClickListener);
                this.showLine = showLine;
                iv = itemView.findViewById(R.id.iv);
                permission = itemView.findViewById(R.id.permission);
                description = itemView.findViewById(R.id.description);
                required = itemView.findViewById(R.id.required);
                line = itemView.findViewById(R.id.line);
            }

            @Override
            public void bind(Context context, int position, PermissionInfo.PermissionItem item) {
                iv.setImageResource(item.img);
                permission.setText(context.getString(item.name));
                description.setText(context.getString(item.description));
                required.setVisibility(item.required ? View.VISIBLE : View.GONE);
                line.setVisibility(showLine ? View.VISIBLE : View.GONE);
            }
        }

    }

    public static class PermissionInfo implements Serializable {
        public List<PermissionItem> permissionItems = new ArrayList<>();
        public List<String> permissionStrs = new ArrayList<>();

        public static class PermissionItem implements Serializable {
            public int img;
            public int name;
            public int description;
            public boolean required;
        }

    }

}
