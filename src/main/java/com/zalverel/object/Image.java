/*
 * Holds up to three image addresses for a post and converts them between JSON, a single URL and a
 * flat text form. toString writes the key=value pairs that decodeForSQLite reads back. The field
 * names in toString and the keys checked by the decoder therefore have to change together.
 */
package com.zalverel.object;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Image {
	
	/**
	 * Every field defaults to the empty string, which stands for no image of that size.
	 */
	public String big_thumb_url = "";
	public String full = "";
	public String thumb_url = "";
	
	public static class IMAGE_FIELDS {
		public static String BIG_THUMB = "big-thumb";
		public static String URL = "url";
		public static String FULL = "full";
		public static String THUMB = "thumb";
	}
	
	public Image () {
		this.big_thumb_url = "";
		this.full = "";
		this.thumb_url = "";
	}
	
	public Image (String url) {
		big_thumb_url = url;
	}
	
	/**
	 * Parsing stops at the first JSONException, which is swallowed, so fields after the failing
	 * key stay empty. A missing full key, for example, also leaves thumb_url empty.
	 */
	public Image(JSONObject json_data) {
		// Thumbnails are objects holding the image data, the url is read from inside them
		try {
			big_thumb_url = json_data.getJSONObject(IMAGE_FIELDS.BIG_THUMB).getString(IMAGE_FIELDS.URL);
			// The text "false" means there is no such image, and the field stays empty.
			if ( !json_data.getString(IMAGE_FIELDS.FULL).equals("false") ) {
				full = json_data.getString(IMAGE_FIELDS.FULL);
			}
			if ( !json_data.getString(IMAGE_FIELDS.THUMB).equals("false") ) {
				thumb_url = json_data.getJSONObject(IMAGE_FIELDS.THUMB).getString(IMAGE_FIELDS.URL);
			}
		} catch (JSONException e) {}
	}
	
	public String getBig_thumb_url() {
		return big_thumb_url;
	}

	public void setBig_thumb_url(String big_thumb_url) {
		this.big_thumb_url = big_thumb_url;
	}

	public String getFull() {
		return full;
	}

	public void setFull(String full) {
		this.full = full;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}

	@Override
	public String toString() {
		return "big_thumb_url=" + big_thumb_url +"; full=" + full
				+"; thumb_url=" + thumb_url;
	}

	/**
	 * Expects a list's toString form. For "[big_thumb_url=a; full=b; thumb_url=c]" the brackets
	 * are cut off, entries are split on ", ", pairs on "; ", and each pair is split at its first
	 * '=' so a value may itself contain '='. "[]" gives an empty list, and unknown keys are
	 * ignored.
	 */
	public static List<Image> decodeForSQLite(String str) {
		str = str.substring(1, str.length()-1);
		String[] str_data = str.isEmpty() ? new String[0] : str.split(", ");
		List<Image> list = new ArrayList<Image>();
		for (int i = 0; i < str_data.length; ++i) {
			Image image = new Image();
			String[] img_data = str_data[i].split("; ");
			for (int j = 0; j < img_data.length; ++j) {
				String[] img_data_pair = img_data[j].split("=",2);
				if ( img_data_pair[0].equals("big_thumb_url")) {
					image.setBig_thumb_url(img_data_pair[1]);
				} else if (img_data_pair[0].equals("full")) {
					image.setFull(img_data_pair[1]);
				}
				if (img_data_pair[0].equals("thumb_url")) {
					image.setThumb_url(img_data_pair[1]);
				}
			}
			list.add(image);
		}
		return list;
	}
}
