/*
 * Keeps one process-wide list of activities, so that other code can finish every screen except the
 * home screen, or finish all of them and end the process. Activities enter through addActivity,
 * and only finishOthers takes them out again.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityCollector
{
	private static ActivityCollector instance;

	/**
	 * Holds a raw list, so each read casts its entry back to Activity. addActivity does no
	 * duplicate check, so an activity added twice stays in the list twice.
	 */
	private List activities = new LinkedList();

	private ActivityCollector()
	{

	}

	public static ActivityCollector getInstance()
	{
		if (instance == null)
		{
			instance = new ActivityCollector();
		}
		return instance;
	}

	public void addActivity(Activity activity)
	{
		activities.add(activity);
	}

	//除主页外结束其他
	public void finishOthers()
	{
		for (int i = 0; i < activities.size(); i++)
		{
			// getLocalClassName gives the class name relative to the app package, which is why the
			// match is against "view.HomeActivity".
			if (!(((Activity) activities.get(i)).getLocalClassName().equals("view.HomeActivity")))
			{
				((Activity) activities.get(i)).finish();
				activities.remove(i);
				// Stepping back after a removal stops the loop from skipping the next entry. For
				// example, with [A, B, Home], A is removed at index 0, i returns to 0, and B is
				// checked next.
				i--;
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void exitApp()
	{

		for (Iterator itr = activities.iterator(); itr.hasNext();)
		{

			Activity activity = (Activity) itr.next();

			activity.finish();

		}

		// Ends the process right after finishing every activity, so the list is never cleared.
		System.exit(0);
	}
}
