/*
 * Binds a list of DetailsSetterGetter rows to row_details views in a RecyclerView, one view per
 * list entry. The adapter holds the caller's list itself rather than a copy, so changes to that
 * list show only after the adapter is notified of them.
 */
package com.melrilix.jomakhoroch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each history row of Details: date, type, category and amount.
 */
public class RecyclerAdapterDetails extends RecyclerView.Adapter<RecyclerAdapterDetails.ViewHolder> {
    private final Context context;
    private final ArrayList<DetailsSetterGetter> details_list;

    public RecyclerAdapterDetails(Context context, ArrayList<DetailsSetterGetter> details_list) {
        this.context = context;
        this.details_list = details_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_details, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DetailsSetterGetter item = details_list.get(position);
        holder.date.setText(item.get_date());
        holder.type.setText(item.get_type());
        holder.category.setText(item.get_category());
        holder.amount.setText(item.get_amount());
    }

    @Override
    public int getItemCount() {
        return details_list.size();
    }

    /**
     * Looks up the four row TextViews once per inflated view, so rebinding a recycled row needs no
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, type, category, amount;

        ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.row_date);
            type = view.findViewById(R.id.row_type);
            category = view.findViewById(R.id.row_category);
            amount = view.findViewById(R.id.row_amount);
        }
    }
}
