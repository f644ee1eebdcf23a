/*
 * RecyclerView adapter over the caller's own list of options, held by reference: the caller edits
 * the list and then calls refresh to redraw the rows. A tap reports the row's current adapter
 * position to a single listener.
 */
package com.belvalix.answer.home.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.answer.home.answer.entity.AnswerModule;
import com.liquid.box.R;

import java.util.List;

/**
 * One row an option: its name, covered by a mask when wrong_mask is 1. Shows the list it is given,
 * as it stands at refresh().
 */
public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.AnswerHolder> {

    public interface OnAnswerClickListener {
        void onAnswerClick(int position);
    }

    private final Context context;
    private final List<AnswerModule> answers;
    private OnAnswerClickListener onAnswerClickListener;

    public AnswerListAdapter(Context context, List<AnswerModule> answers) {
        this.context = context;
        this.answers = answers;
    }

    public void setOnAnswerClickListener(OnAnswerClickListener listener) {
        this.onAnswerClickListener = listener;
    }

    /**
     * notifyDataSetChanged redraws every row, since the adapter is not told which options changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public AnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerHolder(LayoutInflater.from(context).inflate(R.layout.item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(final AnswerHolder holder, int position) {
        AnswerModule answer = answers.get(position);
        holder.nameText.setText(answer.getAnswer_name());
        // A wrong_mask other than 1 gives GONE, so a recycled row never keeps an old mask.
        holder.maskView.setVisibility(answer.getWrong_mask() == 1 ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind. It reads the position at tap time through the
        // holder, because the position passed to bind can go stale after the list changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onAnswerClickListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) during a layout change, and the
                    // listener receives that value as it is.
                    onAnswerClickListener.onAnswerClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    /**
     * Holds the two views found once per inflated row, so binding skips findViewById.
     */
    static class AnswerHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final View maskView;

        AnswerHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_answer_name);
            maskView = itemView.findViewById(R.id.view_mask);
        }
    }
}
