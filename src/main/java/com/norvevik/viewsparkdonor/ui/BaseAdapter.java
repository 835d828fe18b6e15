/*
 * Base for RecyclerView adapters that hold one data object of type T and belong to a hosting
 * BaseFragment. The constructor takes the context and inflater from that host, so the host must
 * have a context when the adapter is built. Subclasses create and bind the rows themselves.
 * LoadingViewHolder fills its progress bar through ButterKnife.
 */
package com.norvevik.viewsparkdonor.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewsparkdonor.AppResources.IdRes;

public abstract class BaseAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected Context context;
    protected T data;
    protected LayoutInflater inflater;
    protected BaseFragment host;
    public String resourceName;

    public BaseAdapter(T data, BaseFragment host, int resource){
        this.context = host.getContext();
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.host = host;
        // Only the entry name of the resource id is kept; getResourceEntryName throws
        // Resources.NotFoundException if the id is unknown.
        this.resourceName = host.getResources().getResourceEntryName(resource);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes whenever it moves.
        return position;
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(IdRes.progress_bar) ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // Binding happens here, so progressBar is set once construction ends.
            ButterKnife.bind(this, itemView);
        }
    }
}
