/*
 * isEmpty treats null and "" alike; toJSON parses an object and rethrows JSONException unchecked,
 * so callers need no try.
 */
package cc.ak.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static JSONObject toJSON(String s) {
		try {
			return new JSONObject(s);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}
