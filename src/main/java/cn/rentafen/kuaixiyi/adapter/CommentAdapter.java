/*
 * Binds a list of CommentInfo to review rows that show a masked nickname, a star rating, the
 * comment text and a date. Positions map straight to list indexes and also serve as item ids.
 * Recycled rows keep their views in a CommentViewHolder tag.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.CommentInfo;

import java.util.List;

/**
 * 商家评论列表适配器
 */

public class CommentAdapter extends BaseAdapter {

	private List comments;
	private Context context;

	public CommentAdapter(Context context, List comments) {
		this.comments = comments;
		this.context = context;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public CommentInfo getComment(int position) {
		return (CommentInfo) comments.get(position);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		CommentViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_list_shop_comment, null);
			holder = new CommentViewHolder(this);
			holder.maskedNameView = (TextView) view.findViewById(R.id.comment_name);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.comment_rat_bar);
			holder.contentView = (TextView) view.findViewById(R.id.rat_shop_num);
			holder.dateView = (TextView) view.findViewById(R.id.comment_date);

			view.setTag(holder);
		} else {
			holder = (CommentViewHolder) view.getTag();
		}

		CommentInfo comment = (CommentInfo) comments.get(position);
		// 只显示名字的首字
		if (comment.getNickName().length() > 0) {
			holder.maskedNameView.setText(comment.getNickName().charAt(0) + "***");
		} else {
			holder.maskedNameView.setText("");
		}
		// Logs the full, unmasked nickname under the applog tag on every bind.
		Log.i("applog","name="+comment.getNickName());
		// The star level is cast to float for the RatingBar, so a level of 4 shows as 4.0 stars.
		holder.ratingBar.setRating((float) comment.getStarLevel());
		holder.contentView.setText(comment.getContent());
		holder.dateView.setText(comment.getDate());
		
		
		return view;
	}

}
