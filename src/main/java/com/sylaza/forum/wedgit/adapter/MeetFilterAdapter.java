/*
 * Fills a list of option groups, one row each: a title and a line of tappable option labels that
 * are built fresh on every bind. setData replaces the rows. onCreateViewHolder hands the address
 * label of an address-typed row to the listener. onBindViewHolder sets the texts, marks and click
 * handlers. A tap on an option rewrites its group's enable flags in place, tags the option with
 * the group name, redraws the row and then reports the option. A tap on the address only marks it
 * and reports its text.
 */
package com.sylaza.forum.wedgit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.sylaza.forum.R;
import com.wangjing.utilslibrary.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row per option group: its title and its options, the enabled one marked. The group named
 * "habitation" is the address row: it shows the address, and a tap on it chooses that address.
 */
public class MeetFilterAdapter extends RecyclerView.Adapter<MeetFilterAdapter.GroupHolder> {
    /**
     * Compared with each group's name; calling equals on the constant means a group with a null
     * name is an ordinary row.
     */
    public static final String ADDRESS_GROUP = "habitation";

    private final Context context;
    /**
     * Province and city are used only to build the address text, and both must be non-null for an
     * address row.
     */
    private final String province;
    private final String city;
    private final FilterItemListener listener;
    /**
     * The adapter's own list, refilled by setData; the option entities inside it are shared with
     * the caller and changed by taps.
     */
    private final List<MakeFriendsData.ListOptionsEntity> groups = new ArrayList<>();

    /**
     * The hosting screen's hooks, called from view creation and from click handlers.
     */
    public interface FilterItemListener {
        void onAddressViewCreated(TextView textView);

        void onOptionSelected(MakeFriendsData.OptionsEntity option);

        void onAddressChanged(String address);
    }

    public MeetFilterAdapter(Context context, String province, String city, FilterItemListener listener) {
        this.context = context;
        this.province = province;
        this.city = city;
        this.listener = listener;
    }

    /**
     * A null list clears every row; the full notify rebinds whatever remains.
     */
    public void setData(List<MakeFriendsData.ListOptionsEntity> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The address group has a view type of its own, so its view is created once and kept for it. */
    @Override
    public int getItemViewType(int position) {
        return ADDRESS_GROUP.equals(groups.get(position).getName()) ? 1 : 0;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GroupHolder holder = new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_meet_filter, parent, false));
        // Only type-1 holders report their address view, and only when they are created; rebinding
        // a kept holder does not report it again.
        if (viewType == 1) {
            listener.onAddressViewCreated(holder.address);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupHolder holder, int position) {
        final MakeFriendsData.ListOptionsEntity group = groups.get(position);
        // A group without options binds as an empty list, so no labels are added and the title
        // falls back to the group name.
        final List<MakeFriendsData.OptionsEntity> options =
                group.getOptions() == null ? Collections.<MakeFriendsData.OptionsEntity>emptyList() : group.getOptions();
        if (ADDRESS_GROUP.equals(group.getName())) {
            holder.title.setText(R.string.habbit);
            holder.address.setVisibility(View.VISIBLE);
            // Equal names are shown once: province "A" and city "B" give "AB", while "A" and "A"
            // give just "A".
            holder.address.setText(province.equals(city) ? province : province + city);
            // Every bind resets the address to unchosen, so a mark set by a tap lasts only until
            // the row is bound again.
            mark(holder.address, false);
            holder.address.setOnClickListener(v -> {
                mark(holder.address, true);
                listener.onAddressChanged(holder.address.getText().toString());
            });
        } else {
            // Other groups take their title from the first option's desc, and use the group name
            // only when they have no options.
            holder.title.setText(options.isEmpty() ? group.getName() : options.get(0).getDesc());
            holder.address.setVisibility(View.GONE);
        }
        // Clearing first keeps a recycled row from also showing the labels of the group it held
        // before.
        holder.options.removeAllViews();
        // The value is 10 dp in pixels. At density 2.0 this is 20, which gives 20 px side padding,
        // 10 px top and bottom padding, and a 20 px right margin.
        int pad = DisplayUtil.dp2px(context, 10);
        for (final MakeFriendsData.OptionsEntity option : options) {
            TextView view = new TextView(context);
            view.setText(option.getText());
            view.setPadding(pad, pad / 2, pad, pad / 2);
            mark(view, option.getEnable() == 1);
            view.setOnClickListener(v -> {
                // Single choice within the group: matched by identity, the tapped option gets 1
                // and every other option gets 0.
                for (MakeFriendsData.OptionsEntity other : options) {
                    other.setEnable(other == option ? 1 : 0);
                }
                // The option carries its group's name, so whoever receives it can tell which group
                // it belongs to.
                option.setName(group.getName());
                // Rebinding redraws every label from the new flags; the position is read at tap
                // time, so it is where the row is now.
                notifyItemChanged(holder.getAdapterPosition());
                listener.onOptionSelected(option);
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = pad;
            holder.options.addView(view, params);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /** Shows an option or the address as chosen or not. */
    private static void mark(TextView view, boolean chosen) {
        view.setSelected(chosen);
        // The colours are ARGB with full alpha, and a chosen label differs from an unchosen one in
        // both text and background.
        view.setTextColor(chosen ? 0xFFFF4A5A : 0xFF222222);
        view.setBackgroundColor(chosen ? 0xFFFFE9EB : 0xFFF5F5F5);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView address;
        final LinearLayout options;

        GroupHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title_meet_filter);
            address = itemView.findViewById(R.id.tv_address_meet_filter);
            options = itemView.findViewById(R.id.ll_options_meet_filter);
        }
    }
}
