/*
 * A drop-down list of page numbers for jumping between forum pages. showAt loads the total and
 * current page into the adapter and sizes the popup to at most nine rows at screen width. It then
 * notifies the listener, shows the popup below an anchor view and slides the content down into
 * place. Tapping a row reports its one-based page number to the listener and closes the popup.
 * dismiss slides the content back up and removes the window only after the animation time, which
 * then triggers the listener's onDismiss. The inner adapter reads the popup's context and listener
 * directly.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.sylaza.forum.R;
import com.wangjing.utilslibrary.DisplayUtil;

//论坛翻页实现
public class PagePopup extends PopupWindow {
    public PageAdapter adapter;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * Height of one page row in pixels, 45dp converted once at construction; showAt multiplies it
     * by the visible row count.
     */
    public int itemHeight;
    /**
     * Caps the popup's height, not the list; with more pages the list scrolls within nine rows.
     */
    public static final int MAX_VISIBLE_PAGES = 9;  // 最多显示9个页面

    public PageSelectListener listener;

    public PagePopup(Context context) {
        super(context);
        this.context = context;
        this.itemHeight = DisplayUtil.dp2px(this.context, 45f);
        initView();

    }

    /**
     * Returns a set that fades the view from transparent to opaque over ANIM_DURATION and keeps
     * the final state.
     */
    public Animation createFadeIn(Context context) {
        //实例化动画集合对象
        AnimationSet animationSet = new AnimationSet(context, null);
        //  设置动画播放完成后保持完成时的状态
        animationSet.setFillAfter(true);
        // 从完全透明到不透明的变化过程
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ANIM_DURATION);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    @Override
    public void dismiss() {
        // The slide-out runs on the content view first; the window stays until the delayed call
        // below, since removing it at once would cut the animation short.
        getContentView().startAnimation(createSlideOut(context, -getHeight()));
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls PopupWindow's own dismiss, bypassing this override so the slide-out is not
                // started again.
                PagePopup.super.dismiss();
            }
        }, DISMISS_DELAY);
    }

    public Animation createFadeOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ANIM_DURATION);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * height is the starting Y offset; showAt passes minus the popup height, so the content starts
     * one full height above its place and slides down to zero.
     */
    public final Animation createSlideIn(Context context, int height) {
        // 弹出动画，从顶部向下滑动
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, height, 0);
        translateAnimation.setDuration(ANIM_DURATION);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Moves from zero to height on the Y axis; dismiss passes minus the popup height so the
     * content slides up out of view, and fillAfter keeps it there until the window is removed.
     */
    public final Animation createSlideOut(Context context, int height) {
        // 收起动画，从底部向上滑动
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, height);
        translateAnimation.setDuration(ANIM_DURATION); // 动画运行时间
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Shared by all four animations and by DISMISS_DELAY.
     */
    public static final int ANIM_DURATION = 300; // 动画运行 300ms

    public final void initView() {
        //初始化布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forum_select_page, null, false);
        setContentView(view);

        // Zero turns off the window's own animation, so only the view animations built here play.
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable());

        setOutsideTouchable(true);
        setFocusable(true);

        // 关闭时通知监听器
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener !=null ){
                    listener.onDismiss();
                }
            }
        });

        //初始化控件
        recyclerView = view.findViewById(com.qianfan.baidu.R.id.recyclerView);
        adapter = new PageAdapter();
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    public void setPageSelectListener(PageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Equal to the animation length so the window outlives the slide-out.
     */
    public static final int DISMISS_DELAY = ANIM_DURATION; // Popup 延迟300ms 确保动画执行完成退出

    public void showAt(int totalPages, int selectedPage, View view) {
        // Both values are set before the height is computed, since the row count is read back from
        // the adapter.
        adapter.setTotalPages(totalPages);
        adapter.setSelectedPage(selectedPage);
        int showPages = adapter.getTotalPages();

        // Example: 20 pages give 9 rows of height and 4 pages give 4 rows, so with 45dp rows the
        // popup is at most 405dp tall.
        if ( showPages > MAX_VISIBLE_PAGES) {
            showPages = MAX_VISIBLE_PAGES;
        }

        int height = showPages * itemHeight;
        setHeight(height);
        // Height and width are set before showAsDropDown, so the window opens at this size.
        setWidth(DisplayUtil.getScreenWidth(context));
        adapter.notifyDataSetChanged();

        if (listener !=null ){
            // Gives the listener a hook that runs before the window appears.
            listener.onBeforeShow();
        }

        // 在锚点下方显示
        showAsDropDown(view);

        //执行弹出动画
        getContentView().startAnimation(createSlideIn(context, -getHeight()));

    }

    // 页面选择监听器
    public interface PageSelectListener {
        void onPageSelected(int page);
        void onBeforeShow();
        void onDismiss();
    }

    // RecyclerView 适配器
    public class PageAdapter extends RecyclerView.Adapter {
        /**
         * Pages are one-based while adapter positions start at zero, so the row at position p
         * stands for page p + 1.
         */
        public int totalPages = 1;
        public int selectedPage = 1;

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages){
            this.totalPages = totalPages;
        }

        public void setSelectedPage(int selectedPage){
            this.selectedPage = selectedPage;
        }

        @Override
        public int getItemCount() {
            // One row per page with no cap; the popup's height, not the item count, limits how
            // many rows are visible at once.
            return totalPages;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_forum_page_dialog, parent, false);
            return new PageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PageViewHolder viewHolder = (PageViewHolder) holder;
            viewHolder.pageText.setText("第" + (position + 1) + "页");

            // Example: with selectedPage 3, the row at position 2 gets the check icon and the
            // theme color; all other rows get grey text and no icon.
            if (selectedPage == position + 1) {
                // 当前页
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
                viewHolder.pageText.setTextColor(ConfigHelper.getColorMainInt(context));
                // Both branches report the row's page and close the popup, so tapping the current
                // page also reaches onPageSelected.
                viewHolder.pageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPageSelected(position + 1);
                        dismiss();
                    }
                });

            } else {
                // 非当前页
                viewHolder.selectIcon.setVisibility(View.GONE);
                viewHolder.pageText.setTextColor(Color.parseColor("#666666"));
                viewHolder.pageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPageSelected(position + 1);
                        dismiss();
                    }
                });
            }
        }

        public class PageViewHolder extends RecyclerView.ViewHolder {
            public TextView pageText;
            public ImageView selectIcon;
            public RelativeLayout pageContainer;

            public PageViewHolder(@NonNull View itemView) {
                super(itemView);
                // Looks up the label, the current-page icon and the clickable row once per view
                // holder, so binding does not search the views again.
                pageText = itemView.findViewById(R.id.tv_page);
                selectIcon = itemView.findViewById(R.id.imv_select);
                pageContainer = itemView.findViewById(R.id.rl_page);
            }
        }
    }
}
