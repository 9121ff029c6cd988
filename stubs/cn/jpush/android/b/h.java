// Stand-in for JPush's TagAliasCallback under the name the app uses (ProGuard-renamed
// cn.jpush.android.b.h): a(responseCode, alias, tags) is gotResult; code 0 is success.
package cn.jpush.android.b;

import java.util.Set;

public interface h {

	void a(int responseCode, String alias, Set<String> tags);
}
