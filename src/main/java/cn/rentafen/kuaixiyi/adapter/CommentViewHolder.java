package cn.rentafen.kuaixiyi.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Caches one review row's name, rating, text and date views for CommentAdapter, which refills them
 * on every bind.
 */
class CommentViewHolder {
	final CommentAdapter owner;
	TextView maskedNameView;
	RatingBar ratingBar;
	TextView contentView;
	TextView dateView;
	
	CommentViewHolder(final CommentAdapter adapter) {
		owner = adapter;
	}
}
