/*
 * Holds a video's code, a base watch address and the full address built from both, and rebuilds
 * lists of videos from the text that toString produces. Both constructors preset url to the same
 * base address.
 */
package com.zalverel.object;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Video {
	public String video_code;
	public String url;
	public String full_url;
	
	/**
	 * video_code and full_url stay null here; decodeForSQLite fills them from the text.
	 */
	public Video() {
		this.url = "http://www.youtube.com/watch?feature=player_embedded&v=";
	}
	
	public Video(JSONObject json_data) {
		this.url = "http://www.youtube.com/watch?feature=player_embedded&v=";
		this.video_code = "";
		Log.i("PARSING VIDEO", "Parsing video. Code: " + this.video_code);
		// full_url is fixed at construction, so a later setVideo_code or setUrl does not update
		// it.
		this.full_url = url + video_code;
	}
	
	public String getVideo_code() {
		return video_code;
	}

	public void setVideo_code(String video_code) {
		this.video_code = video_code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFull_url() {
		return full_url;
	}

	public void setFull_url(String full_url) {
		this.full_url = full_url;
	}

	@Override
	public String toString() {
		return "video_code=" + video_code + "; url=" + url
				+ "; full_url=" + full_url;
	}
	
	/**
	 * Uses the same format as Image.decodeForSQLite: brackets are cut off, entries split on ", ",
	 * pairs on "; ", and each pair at its first '='. A key missing from the text keeps its
	 * default, so url stays the preset address and full_url stays null.
	 */
	public static List<Video> decodeForSQLite(String str) {
		str =  str.substring(1, str.length()-1);
		String[] str_data = str.isEmpty() ? new String[0] : str.split(", ");
		List<Video> list = new ArrayList<Video>();
		for (int i = 0; i < str_data.length; ++i) {
			Video video = new Video();
			String[] video_data = str_data[i].split("; ");
			for (int j = 0; j < video_data.length; ++j) {
				String[] video_data_pair = video_data[j].split("=",2);
				if ( video_data_pair[0].equals("video_code")) {
					video.setVideo_code(video_data_pair[1]);
				} else if (video_data_pair[0].equals("url")) {
					video.setUrl(video_data_pair[1]);
				}
				if (video_data_pair[0].equals("full_url")) {
					video.setFull_url(video_data_pair[1]);
				}
			}
			list.add(video);
		}
		return list;
	}
}
