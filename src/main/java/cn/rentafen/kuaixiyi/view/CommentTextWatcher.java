package cn.rentafen.kuaixiyi.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the submit hint while the comment is empty and hides it once something is typed.
 */
class CommentTextWatcher implements TextWatcher {

	final EvaluateActivity activity;

	CommentTextWatcher(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, deletes included, so clearing the text brings the hint back; only
		// length counts, so spaces alone hide it.
		activity.submitHintText.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
	}
}
