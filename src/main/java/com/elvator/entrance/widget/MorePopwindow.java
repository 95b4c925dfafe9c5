/*
 * Builds and shows the "more" dropdown menus for the main page and the content page. Each static
 * factory turns parallel icon and label arrays into MenuPopwindowBean rows, shows a dimming
 * gray_layout and opens a MorePopwindow below the given anchor view. A tap is handled by comparing
 * the row's label with the same resource strings used to build it, and the window is then
 * dismissed. The dismiss listener hides gray_layout again, so the overlay goes away whether the
 * window closes by a row tap or an outside touch. MyAdapter draws the rows with a reused view
 * holder.
 */
package com.elvator.entrance.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.zentafen.util.LanguageChecker;
import com.elvator.entrance.adapter.ZujiContentAdapter;
import com.elvator.entrance.datamodel.ZujiContentDM;
import com.elvator.entrance.fragment.ZujiContentFragment;
import com.elvator.entrance.fragment.ZujiHometownFragment;
import com.elvator.entrance.fragment.ZujiMainFragment;
import com.elvator.entrance.fragment.ZujiTrackSwitchFragment;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.permission.ThirdPermissionGuideActivity;

import java.util.ArrayList;
import java.util.List;

public class MorePopwindow extends PopupWindow {
    private View conentView;
    Activity mContext;
    private ListView lvContent;
    private MyAdapter myAdapter;

    /**
     * One menu row: a drawable resource id for the icon, plus the label, which also decides the
     * action on tap.
     */
    public static class MenuPopwindowBean {
        private int icon;
        private String text;

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    // 显示主页更多按钮
    public static void showMainPageMore(final ZujiMainFragment fragment, View myView, final View gray_layout) {
        gray_layout.setVisibility(View.VISIBLE);
        Resources res = fragment.getActivity().getResources();
        final String feedback = res.getString(R.string.feedback);
        final String tracker_switch = res.getString(R.string.tracker_switch);
        final String tracker_permissions = res.getString(R.string.tracker_permissions);
        final int[] icon;
        final String[] text;
        // Only the Chinese-language branch offers the feedback entry, placed first; the other
        // branch has two rows instead of three.
        if (LanguageChecker.isZH()) {
            icon = new int[]{R.drawable.zuji_more_feedback, R.drawable.zuji_more_setting_switch, R.drawable.zuji_more_permissions};
            text = new String[]{feedback, tracker_switch,tracker_permissions};
        } else {
            icon = new int[]{R.drawable.zuji_more_setting_switch, R.drawable.zuji_more_permissions};
            text = new String[]{tracker_switch,tracker_permissions};
        }
        final List<MenuPopwindowBean> list = new ArrayList<>(text.length);
        MenuPopwindowBean bean;
        // icon[i] is paired with text[i], so both arrays must keep the same length and order; a
        // text array shorter than icon would throw inside this loop.
        for (int i = 0; i < icon.length; i++) {
            bean = new MenuPopwindowBean();
            bean.setIcon(icon[i]);
            bean.setText(text[i]);
            list.add(bean);
        }
        final MorePopwindow morePopwindow = new MorePopwindow(fragment.getActivity(), list);
        // Runs on every close, including touches outside the window, so the overlay made visible
        // above does not stay on screen.
        morePopwindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                gray_layout.setVisibility(View.GONE);
                morePopwindow.dismiss();
            }
        });
        morePopwindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatching by label rather than by position keeps the branches right whichever
                // language branch built the list; a label matching none of them just closes the
                // menu.
                MenuPopwindowBean bean = (MenuPopwindowBean) parent.getAdapter().getItem(position);
                String content = bean.getText();
                if (content.equals(feedback)) {
                    // 意见反馈
                    trackFeedBackItemClicked(true);
                }
                else if (content.equals(tracker_switch)) {
                    //轨迹开关
                    ZujiTrackSwitchFragment f = ZujiTrackSwitchFragment.newInstance();
                    ((BaseActivity) fragment.getActivity()).showDialogFragment(f);
                }
                else if (content.equals(tracker_permissions)) {
                    //轨迹权限
                    ThirdPermissionGuideActivity.startActivityFromFragment(fragment);
                }
                // Closing here fires the dismiss listener, which hides the overlay.
                morePopwindow.dismiss();
            }
        });
        // The window was just created and is not showing yet, so showPopupWindow takes its show
        // branch.
        morePopwindow.showPopupWindow(myView);
    }


    // 弹出足迹更多
    public static void showContentPageMore(final ZujiContentFragment fragment, View myView, final HeaderBarView titlebarView,
                                        final View gray_layout, final ZujiContentAdapter mAdapter) {
        gray_layout.setVisibility(View.VISIBLE);
        Resources res = fragment.getActivity().getResources();
        final String feedback = res.getString(R.string.feedback);
        final String manager = res.getString(R.string.manager);
        final String hometown = res.getString(R.string.hometown);
        final String tracker_switch = res.getString(R.string.tracker_switch);
        final String tracker_permissions = res.getString(R.string.tracker_permissions);
        final int[] icon;
        final String[] text;
        // The Chinese-language list has five rows starting with feedback; otherwise there are four
        // rows starting with manage.
        if (LanguageChecker.isZH()) {
            icon = new int[]{R.drawable.zuji_more_feedback,R.drawable.zuji_more_manage_delete,
                    R.drawable.zuji_more_hometown,R.drawable.zuji_more_setting_switch,
                    R.drawable.zuji_more_permissions};
            text = new String[]{feedback,manager,hometown,tracker_switch,tracker_permissions};
        } else {
            icon = new int[]{R.drawable.zuji_more_manage_delete,
                    R.drawable.zuji_more_hometown,R.drawable.zuji_more_setting_switch
                    ,R.drawable.zuji_more_permissions};
            text = new String[]{manager,hometown,tracker_switch,tracker_permissions};
        }
        final List<MenuPopwindowBean> list = new ArrayList<>(text.length);
        MenuPopwindowBean bean;
        for (int i = 0; i < icon.length; i++) {
            bean = new MenuPopwindowBean();
            bean.setIcon(icon[i]);
            bean.setText(text[i]);
            list.add(bean);
        }
        final MorePopwindow morePopwindow = new MorePopwindow(fragment.getActivity(), list);
        morePopwindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                gray_layout.setVisibility(View.GONE);
                morePopwindow.dismiss();
            }
        });
        morePopwindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuPopwindowBean bean = (MenuPopwindowBean) parent.getAdapter().getItem(position);
                String content = bean.getText();
                if (content.equals(feedback)) {
                    // 意见反馈
                    trackFeedBackItemClicked(true);
                }
                else if (content.equals(manager)) {
                    ZujiContentDM.setEditing(true);
                    // The adapter may be null, in which case only the flag and the title bar
                    // change.
                    if(mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                    titlebarView.setRightText(fragment.getActivity().getResources().getString(R.string.done));
                    titlebarView.setRightDrawableVisibility(View.GONE);
                    // Tapping done reverses each step: it clears the flag, redraws, empties the
                    // right text and shows the drawable again.
                    titlebarView.setRightTextOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ZujiContentDM.setEditing(false);
                            if(mAdapter != null){
                                mAdapter.notifyDataSetChanged();
                            }
                            titlebarView.setRightText("");
                            titlebarView.setRightDrawableVisibility(View.VISIBLE);
                        }
                    });
                }
                else if (content.equals(hometown)) {
                    // 故乡
                    ZujiHometownFragment f = ZujiHometownFragment.newInstance();
                    ((BaseActivity)fragment.getActivity()).showDialogFragment(f);
                }
                else if (content.equals(tracker_switch)) {
                    //轨迹开关
                    ZujiTrackSwitchFragment f = ZujiTrackSwitchFragment.newInstance();
                    ((BaseActivity) fragment.getActivity()).showDialogFragment(f);
                }
                else if (content.equals(tracker_permissions)) {
                    //轨迹权限
                    ThirdPermissionGuideActivity.startActivityFromFragment(fragment);
                }
                morePopwindow.dismiss();
            }
        });
        morePopwindow.showPopupWindow(myView);
    }

    /**
     * 意见反馈页面
     */
    public static void trackFeedBackItemClicked(boolean dataNotEmpty) {
        // true opens this module's feedback page through goZujiFeedback and false opens the other
        // feedback page; both callers in this file pass true. If the main framework is null,
        // nothing happens.
        if (dataNotEmpty) {
            IZujiFramework iZujiFramework = ZujiManager.getInstance().getMainFramework();
            if (iZujiFramework != null) {
                iZujiFramework.goZujiFeedback();
            }
        } else {
            IZujiFramework iZujiFramework = ZujiManager.getInstance().getMainFramework();
            if (iZujiFramework != null) {
                iZujiFramework.goDralaBexFeedback();
            }
        }
    }

    /**
     * Takes an Activity rather than a plain Context because the width comes from its window
     * manager's display.
     */
    public MorePopwindow(Activity context, final List<MenuPopwindowBean> list) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.zuji_pop_more_widget, null);
        lvContent = conentView.findViewById(R.id.lv_toptitle_menu);
        myAdapter = new MyAdapter(context, list);
        lvContent.setAdapter(myAdapter);
        // Width is a third of the screen width plus 30 pixels, so a 1080-pixel screen gives 360 +
        // 30 = 390; the height follows the list's content.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w / 3 + 30);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the window close it, which then
        // runs the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();
        // A background drawable is set so outside touches can dismiss the window on older platform
        // versions.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
    }

    public MyAdapter getMyAdapter() {
        return myAdapter;
    }

    /**
     * The listener receives the ListView as parent, so handlers read the bean through
     * parent.getAdapter().getItem(position).
     */
    public void setOnItemClick(AdapterView.OnItemClickListener myOnItemClickListener) {
        lvContent.setOnItemClickListener(myOnItemClickListener);
    }

    /**
     * Toggles: shows the window below the anchor when hidden and closes it when already showing.
     */
    private void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * Draws each MenuPopwindowBean as one row with its icon and label.
     */
    static class MyAdapter extends BaseAdapter {
        static class Holder {
            ImageView imgItem;
            TextView tvItem;

            public ImageView getImgItem() {
                return imgItem;
            }


            public TextView getTvItem() {
                return tvItem;
            }


        }

        private LayoutInflater inflater;
        private List<MenuPopwindowBean> list;

        public MyAdapter(Context context, List<MenuPopwindowBean> list) {
            inflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, since rows carry no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // New rows are inflated once and keep their child views in a Holder tag; recycled rows
            // reuse that holder and only get a new icon and text.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zuji_pop_more_item, null);
                holder = new Holder();
                holder.imgItem = convertView.findViewById(R.id.iv_menu_item);
                holder.tvItem = convertView.findViewById(R.id.tv_menu_item);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.imgItem.setImageResource(list.get(position).getIcon());
            holder.tvItem.setText(list.get(position).getText());
            return convertView;
        }    }
}
