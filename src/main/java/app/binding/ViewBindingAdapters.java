/*
 * Data-binding adapters for views: one clears a Toolbar's content insets when its flag is true,
 * and one wraps a view's click listener with a repeat-click guard. The guard keeps one static id
 * that every guarded view shares, so a click on any view changes which view counts as last
 * clicked.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.BindingAdapter;

import com.wangjing.utilslibrary.FastClickUtils;

public class ViewBindingAdapters {

    /**
     * Hash code of the view behind the latest guarded click, starting at 0.
     */
    public static int lastClickedId = 0;

    /**
     * 移除toolbar默认的padding
     */
    @BindingAdapter("remove_padding")
    public static void setRemovePadding(Toolbar toolbar, boolean removePadding) {
        if (removePadding) {
            toolbar.setContentInsetsAbsolute(0, 0);
        }
    }

    /**
     * With requireAll false, either attribute may be left out, so allowFastClick arrives as false
     * and the listener as null.
     */
    @BindingAdapter(value = {"allowFastClick", "android:onClick"}, requireAll = false)
    public static void setOnClickWithFastClickGuard(final View v, final boolean allowFastClick, final View.OnClickListener listener) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated clicks on the same view within 500 ms are dropped unless fast clicks are allowed
                boolean isAllowClick = true;
                // All three conditions must hold to drop the click, so a fast tap on a different
                // view still goes through.
                if (FastClickUtils.isFastClick(500) && getLastClickedId() == v.hashCode() && !allowFastClick) {
                    isAllowClick = false;
                }

                // The id is recorded even when the click is dropped.
                setLastClickedId(v.hashCode());
                if (listener != null && isAllowClick) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static int getLastClickedId() {
        return lastClickedId;
    }

    public static void setLastClickedId(int lastClickedId) {
        ViewBindingAdapters.lastClickedId = lastClickedId;
    }

}
