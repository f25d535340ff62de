/*
 * Shows each greeting's content in a padded TextView built in code, with no layout file. setData
 * swaps in the listener and the list together and then rebinds every row. A tap reports the
 * holder's position as it is at tap time, and nothing is reported until a listener has been set.
 */
package com.sylaza.forum.wedgit.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.forum.entity.pai.PaiHiEntity;
import com.wangjing.utilslibrary.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per greeting; a tap reports the row's position.
 */
public class PaiGreetAdpater extends RecyclerView.Adapter<PaiGreetAdpater.GreetHolder> {
    private final Context context;
    /**
     * The list is held by reference, not copied, and it must be non-null before setData runs or
     * getItemCount fails.
     */
    private List<PaiHiEntity.PaiHiData> data;
    private OnGreetClickListener listener;

    public interface OnGreetClickListener {
        void onItemClick(int pos);
    }

    public PaiGreetAdpater(Context context, List<PaiHiEntity.PaiHiData> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(OnGreetClickListener listener, List<PaiHiEntity.PaiHiData> data) {
        this.listener = listener;
        // A null list becomes an empty one, so the list shows no rows.
        this.data = data == null ? new ArrayList<PaiHiEntity.PaiHiData>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GreetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // There is 12 dp of padding on every side, for example 36 px at density 3.0.
        int pad = DisplayUtil.dp2px(context, 12);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(0xFF222222);
        return new GreetHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GreetHolder holder, int position) {
        holder.text.setText(data.get(position).getContent());
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, so a row that has moved since binding
                // reports where it is now.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class GreetHolder extends RecyclerView.ViewHolder {
        final TextView text;

        GreetHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
