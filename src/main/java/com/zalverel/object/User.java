package com.zalverel.object;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Author of a post; fields default to empty strings so none is null.
 */
public class User {

	public String id = "";
	public String name = "";

	public static class USER_FIELDS {
		public static String ID = "id";
		public static String NAME = "name";
	}

	public User() {
	}

	/**
	 * Any missing key ends parsing silently, leaving later fields empty.
	 */
	public User(JSONObject json_data) {
		try {
			id = json_data.getString(USER_FIELDS.ID);
			name = json_data.getString(USER_FIELDS.NAME);
		} catch (JSONException e) {}
	}

	@Override
	public String toString() {
		return "id=" + id + "; name=" + name;
	}

	/**
	 * Reads back the toString() form, e.g. "id=7; name=Ann".
	 */
	public static User decodeForSQLite(String str) {
		User user = new User();
		String[] user_data = str.split("; ");
		for (int i = 0; i < user_data.length; ++i) {
			// Limit 2 keeps any later '=' in the value, so "name=a=b" gives name "a=b".
			String[] user_data_pair = user_data[i].split("=", 2);
			// Pieces whose key is neither id nor name are skipped, leaving that field empty.
			if (user_data_pair[0].equals("id")) {
				user.id = user_data_pair[1];
			} else if (user_data_pair[0].equals("name")) {
				user.name = user_data_pair[1];
			}
		}
		return user;
	}
}
