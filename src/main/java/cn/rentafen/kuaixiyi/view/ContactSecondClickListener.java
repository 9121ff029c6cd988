package cn.rentafen.kuaixiyi.view;

/**
 * Dials the number the tapped contact row shows, as ContactFirstClickListener does.
 */
class ContactSecondClickListener extends ContactFirstClickListener {

	/**
	 * Adds no behaviour; taps act exactly as in ContactFirstClickListener.
	 */
	ContactSecondClickListener(ContactActivity activity) {
		super(activity);
	}
}
