package com.solnonia.duokan.widget.menu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnonia.duokan.R;

/**
 * 底部菜单：每个标题一项，图标在上、文字在下，选中的一项处于 selected 状态
 */
public class MenuContenter extends LinearLayout {

    public interface MenuItemClickListener {
        void menuClick(int index);
    }

    private MenuItemClickListener mMenuItemClickListener;

    public MenuContenter(Context context) {
        this(context, null);
    }

    public MenuContenter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 重新生成菜单项，titles 与 icons 一一对应（icons 为带 selected 状态的 selector）
     */
    public void showMenus(String[] titles, int[] icons) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.length; i++) {
            View item = inflater.inflate(R.layout.view_menu_item, this, false);
            ImageView icon = item.findViewById(R.id.menu_icon);
            TextView title = item.findViewById(R.id.menu_title);
            icon.setImageResource(icons[i]);
            title.setText(titles[i]);
            final int index = i;
            item.setOnClickListener(v -> setMenuSelected(index));
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(item, params);
        }
    }

    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        mMenuItemClickListener = menuItemClickListener;
    }

    /**
     * 选中一项并通知监听者（点击菜单项也走这里）
     */
    public void setMenuSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // ViewGroup 的 selected 会传给图标和文字，selector 随之切换
            getChildAt(i).setSelected(i == index);
        }
        if (mMenuItemClickListener != null) {
            mMenuItemClickListener.menuClick(index);
        }
    }
}
