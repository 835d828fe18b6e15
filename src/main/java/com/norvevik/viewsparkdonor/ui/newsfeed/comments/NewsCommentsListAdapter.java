/*
 * Shows a post's comments as rows, each holding a circular avatar and one text line: the author's
 * name in bold colour, followed by the escaped comment text. The rows read the list held in the
 * inherited data field, which is the same list the fragment fills and then refreshes with
 * notifyDataSetChanged. There is a single row type: holders come from item_post_comments and are
 * filled by position.
 */
package com.norvevik.viewsparkdonor.ui.newsfeed.comments;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseAdapter;
import com.norvevik.viewsparkdonor.ui.BaseFragment;
import com.norvevik.viewsparkdonor.util.Logger;
import com.norvevik.viewsparkdonor.util.MediaRenderer;

import java.util.List;

public class NewsCommentsListAdapter extends BaseAdapter {
    /**
     * Image rendering/loading helper.
     */
    MediaRenderer mediaRenderer;
    private CommentsHost commentsHost;

    /**
     * @param comments List of comments to display (non-null)
     * @param fragment BaseFragment that owns the adapter.
     * @param host     host of the comments list
     */
    public NewsCommentsListAdapter(List<Comment> comments, BaseFragment fragment, CommentsHost host) {
        // context, inflater, resourceName and data used below are not declared here, so they come
        // from the base class, which receives the list, the fragment and the row layout.
        super(comments, fragment, AppResources.LayoutRes.item_post_comments);
        // comments.size() throws NullPointerException on a null list, which is why the list must
        // be non-null.
        Logger.debug(resourceName, "Updating/Binding %d items", comments.size());
        this.commentsHost = host;
        // Built once per adapter, so the circle crop and the placeholder apply to every avatar it
        // loads.
        this.mediaRenderer = MediaRenderer.builder().setContext(context).setCircleImage(true).withPlaceholder(true).build();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has type 0, so createCommentViewHolder has no case to choose and ignores
        // viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent only
        // supplies the layout params.
        View itemView = inflater.inflate(AppResources.LayoutRes.item_post_comments, parent, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CommentViewHolder.
        bindViewHolder((CommentViewHolder) holder, position);
    }

    public void bindViewHolder(CommentViewHolder holder, int position) {
        final Comment comment = (Comment) ((List) data).get(position);
        holder.setComment(comment);
        Logger.debug(resourceName, "Comment to bind: %s", comment.getContent());
        // The name and avatar are reset to placeholders first because a recycled holder still
        // shows the previous row. Without the reset, a comment with no author would show the last
        // author's picture.
        String authorName = context.getString(AppResources.RString.placeholder_author_name);
        holder.authorAvatar.setImageResource(com.norvevik.viewsparkdonor.R.drawable.placeholder_avatar);
        // A null author keeps both placeholders. An author with a null or empty name keeps the
        // placeholder name, but the avatar is still loaded.
        if (null != comment.getAuthor()) {
            if (!Strings.isNullOrEmpty(comment.getAuthor().getName())) {
                authorName = comment.getAuthor().getName();
            }
            mediaRenderer.display(comment.getAuthor(), holder.authorAvatar);
        }
        // Cleared so that a comment with null content shows no text left over from a recycled row.
        holder.commentContent.setText(null);
        if (null != comment.getContent()) {
            // Example: author "Ann & Bo" and content "<hi>" give <b><font color='#262626'>Ann
            // &amp; Bo</font></b> &lt;hi&gt;. This renders as the bold name followed by the
            // literal text <hi>, so user text is never read as markup.
            String commentMarkup = formatAuthorName(authorName).concat(" ").concat(TextUtils.htmlEncode(comment.getContent()));
            holder.commentContent.setVisibility(View.VISIBLE);
            holder.commentContent.setText(Html.fromHtml(commentMarkup));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseViewHolder((CommentViewHolder) holder);
    }

    /**
     * Prepare Author's name for styling
     *
     * @param authorName name of the author of the comment
     * @return markup making the author name bold and colored
     */
    private String formatAuthorName(String authorName) {
        // The name is escaped here, so characters such as < or & in a name appear as text inside
        // the bold font tag.
        return String.format("<b><font color='%s'>%s</font></b>", "#262626", TextUtils.htmlEncode(authorName));
    }

    /**
     * Recycling does nothing beyond the base adapter's onViewRecycled.
     */
    public void releaseViewHolder(CommentViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so any change to that list must be followed by a
        // notify call before the next layout.
        return ((List) data).size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so a comment that moves to another position gets a different
        // id.
        return position;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private Comment comment;
        @BindView(AppResources.IdRes.post_comment_content)
        TextView commentContent;
        @BindView(AppResources.IdRes.post_comment_author_avatar)
        ImageView authorAvatar;


        public CommentViewHolder(View itemView) {
            super(itemView);
            // Fills commentContent and authorAvatar through the matching view binding. This must
            // happen in the constructor because bindViewHolder uses both fields directly.
            ButterKnife.bind(this, itemView);
        }

        public void setComment(Comment comment) {
            this.comment = comment;
        }
    }
}
