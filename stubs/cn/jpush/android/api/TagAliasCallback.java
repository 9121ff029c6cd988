// Stand-in for JPush's TagAliasCallback: gotResult receives the answer to setAliasAndTags; code 0
// is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int responseCode, String alias, Set<String> tags);
}
