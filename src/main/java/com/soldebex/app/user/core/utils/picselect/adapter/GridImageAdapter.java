/*
 * Keeps its own list of picked media and shows one cell per item, plus a trailing add cell while
 * the count is below selectMax. The cell count and the view type are both worked out from
 * data.size(), so every change to the list must be followed by a notify call for the grid to
 * match. reset and the delete mark make that call themselves. Taps on a picture or on the add cell
 * are handed to the listener, while deletes are done inside the adapter.
 */
package com.soldebex.app.user.core.utils.picselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.GlideEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures of a form, one cell each, followed by an "add" cell while fewer than
 * selectMax are picked. A picture's delete mark takes it out; a tap on a picture or on the add cell
 * goes to the listener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    /**
     * Filled with the constructor list's items. getData hands out this same list, so edits made
     * through it reach the grid only after a notify call.
     */
    private final ArrayList<LocalMedia> data = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener listener;

    public GridImageAdapter(Context context, List<LocalMedia> data) {
        this.inflater = LayoutInflater.from(context);
        this.data.addAll(data);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ArrayList<LocalMedia> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Forgets every picked picture. */
    public void reset() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give four cells, the fourth being the add cell, while
        // nine pictures give exactly nine cells and no add cell.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the cell just past the last picture is the add cell. When the list is full that
        // position is never asked for, since getItemCount then stops at data.size().
        return position == data.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.delete.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.openPicture();
                }
            });
            return;
        }
        LocalMedia media = data.get(position);
        String path = media.getAvailablePath();
        GlideEngine.createGlideEngine().loadGridImage(holder.itemView.getContext(), path, holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read when the click happens rather than captured at bind time,
            // because earlier deletes shift the cells. The check skips a cell that is detached or
            // that lies past the end of the list.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < data.size()) {
                data.remove(index);
                notifyItemRemoved(index);
                if (data.size() == selectMax - 1) { // the list was full: the add cell comes back
                    // With selectMax 9, removing one of nine pictures leaves 8, which equals 9 -
                    // 1, so a new add cell is announced at position 8.
                    notifyItemInserted(data.size());
                }
                // Rebinds the cells from index onward, counting the add cell, so the shifted cells
                // show their new pictures.
                notifyItemRangeChanged(index, data.size() + 1);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Like the delete handler, this passes the position current at click time, not the
                // one the cell was bound at.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
            delete = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }
}
