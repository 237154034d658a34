/*
 * Models one post and builds it from either a server JSON object or a row of a local SQLite
 * cursor. Both constructors parse the stored timestamp and turn it into a localised relative label
 * (today, n days ago, or a future date) using string resources from the given Context. Both also
 * build a Media holder for the post's images and videos. The getters and setters are plain field
 * access. getLazy renders the flag as the text "true" or "false", which is the form the cursor
 * constructor reads back from its lazy column.
 */
package com.zalverel.object;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.zalverel.android.pttalpha.R;
import com.zalverel.tools.MLWebView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Post implements Serializable {
	public int id;
	public String title;
	public String content;
	public Media medias;
	public User author;
	public Date date;
	/**
	 * Display label derived from date. It is null whenever date could not be parsed.
	 */
	public String str_date;
	public List<Comment> list_comments;
	public List<Category> list_categories;
	/**
	 * Neither constructor reads this from its source; both start it as false.
	 */
	public boolean is_favorite;
	public String url;
	public String post_description;
	public int comments_count;
	/**
	 * Empty for posts built from JSON, and read from column 12 for posts built from a cursor.
	 */
	public String tab;
	public MLWebView parentWebView;
	public boolean lazy;
	public String type;
	
	
	public static class POST_FIELDS {
		public static String POST_ID = "post_id";
		public static String TITLE = "title";
		public static String CONTENT = "content";
		public static String AUTHOR = "author";
		public static String PERMALINK = "permalink";
		public static String DATE = "date";
		public static String IMAGES = "images";
		public static String VIDEOS = "videos";
		public static String POST_DESCRIPTION = "post_description";
		public static String CATEGORIES = "categories";
		public static String COMMENTS_COUNT = "comments-count";
		public static String TAB = "tab";
		public static String LAZY = "lazy";
	}

	public Post() {
	}

	/**
	 * A JSONException ends parsing and is only logged. Fields assigned before the failing key keep
	 * their values and later ones stay at their defaults, so a missing images or videos array
	 * leaves medias and list_categories null.
	 */
	public Post(JSONObject json_data, Context context) {	
		try {
			this.id = json_data.getInt(POST_FIELDS.POST_ID);
			this.title = json_data.getString(POST_FIELDS.TITLE);
			Log.i("parsing_post", "Parsing post. Title: " + this.title);
			this.content = json_data.getString(POST_FIELDS.CONTENT);
			this.author = new User(json_data.getJSONObject(POST_FIELDS.AUTHOR));
			this.url = json_data.getString(POST_FIELDS.PERMALINK);
			this.is_favorite = false;
			this.comments_count = json_data.getInt(POST_FIELDS.COMMENTS_COUNT);
			this.tab = "";
			// optString returns an empty string for a missing key, so lazy becomes false and type
			// empty instead of raising an error.
			this.lazy = json_data.optString(POST_FIELDS.LAZY).equals("true");
			this.type = json_data.optString("post_type");

			// The pattern must match the date text exactly; a mismatch raises ParseException,
			// which is printed and leaves date null.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.ENGLISH);
			try {
				this.date = formatter.parse( json_data.getString(POST_FIELDS.DATE));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (date != null) {
				// Both dates are truncated to midnight so the difference counts whole calendar days;
				// a date that does not parse leaves date and str_date null.
				Date today = new Date();
				date.setSeconds( 0 );
				date.setMinutes( 0 );
				date.setHours( 0 );
				today.setSeconds( 0 );
				today.setMinutes( 0 );
				today.setHours( 0 );
			
				// Example: posted yesterday at 18:00, now 09:00; both become 00:00, difference is
				// 86,400,000 ms, so diff_days is 1. Rounding absorbs today's milliseconds, which are not
				// cleared, and a daylight-saving shift.
				int diff_days = (int) Math.round((today.getTime() - date.getTime()) / (1000.0 * 60 * 60 * 24));
				// getQuantityString takes diff_days twice, once to pick the plural form and once
				// as the format argument. A negative difference means the date is after today, and
				// the label shows its absolute day count.
				if (diff_days == 0)
					str_date = context.getResources().getString(R.string.date_today);
				else if (diff_days > 0)
					str_date = context.getResources().getQuantityString(R.plurals.date_day, diff_days, diff_days);
				else
					str_date = context.getResources().getString(R.string.future_date, Math.abs(diff_days));
			}

			List<Image> list_images = new ArrayList<Image>();
			List<Video> list_videos = new ArrayList<Video>();

			// getJSONArray requires both arrays to be present, although either one may be empty.
			JSONArray json_images = json_data.getJSONArray(POST_FIELDS.IMAGES);
			for (int i = 0; i < json_images.length(); i++) {
				list_images.add(new Image(json_images.getJSONObject(i)));
			}

			JSONArray json_videos = json_data.getJSONArray(POST_FIELDS.VIDEOS);
			for (int i = 0; i < json_videos.length(); i++) {
				list_videos.add(new Video(json_videos.getJSONObject(i)));
			}

			this.medias = new Media(list_images, list_videos);

			this.list_categories = new ArrayList<Category>();
		} catch (JSONException e) {
			Log.e("PARSING POST", "Error parsing data for post " + e.toString());
		}
	}
	
	/**
	 * Reads columns by position, so the query's column order must match: 1 id, 2 title, 3 content,
	 * 4 encoded author, 5 permalink, 6 date text, 7 one image URL, 9 description, 11 comment
	 * count, 12 tab, 13 lazy flag text.
	 */
	public Post(Cursor cursor, Context context) {	
		this.id = cursor.getInt(1);
		this.title = cursor.getString(2);
		Log.i("PARSING POST FROM CURSOR", "Parsing post. Title: " + this.title);
		this.content = cursor.getString(3);
		this.url = cursor.getString(5);
		this.is_favorite = false;
		this.post_description = cursor.getString(9);
		this.comments_count = cursor.getInt(11);
		this.tab = cursor.getString(12);
		// The column must be non-null because equals is called on it; only the exact text "true"
		// sets the flag.
		this.lazy = cursor.getString(13).equals("true");

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.ENGLISH);
		try {
			this.date = formatter.parse( cursor.getString(6));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Same midnight truncation and day-difference labelling as in the JSON constructor.
		if (date != null) {
			Date today = new Date();
			date.setSeconds( 0 );
			date.setMinutes( 0 );
			date.setHours( 0 );
			today.setSeconds( 0 );
			today.setMinutes( 0 );
			today.setHours( 0 );
		
			int diff_days = (int) Math.round((today.getTime() - date.getTime()) / (1000.0 * 60 * 60 * 24));
			if (diff_days == 0)
				this.str_date = context.getResources().getString(R.string.date_today);
			else if (diff_days > 0)
				this.str_date = context.getResources().getQuantityString(R.plurals.date_day, diff_days, diff_days);
			else
				this.str_date = context.getResources().getString(R.string.future_date, Math.abs(diff_days));
		}

		// The author column holds text in the form that User.decodeForSQLite parses.
		this.author = User.decodeForSQLite(cursor.getString(4));
		
		String url_img = cursor.getString(7);
		this.medias = new Media();
		// An empty column adds no Image, and list_images keeps Media's default.
		if( !"".equals(url_img) ) {
			// The single URL becomes the big thumbnail only; full and thumb_url stay empty.
			getMedias().list_images = new ArrayList<Image>();
			this.getMedias().getList_images().add(new Image(url_img));
		}
		
		// A post read this way always gets an empty video list, because the row carries no video
		// data.
		getMedias().list_videos = new ArrayList<Video>();
		this.list_categories = new ArrayList<Category>();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Media getMedias() {
		return medias;
	}

	public void setMedias(Media medias) {
		this.medias = medias;
	}

	public User getAuthor() {
		return author;
	}

	public void setAuthor(User author) {
		this.author = author;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
	
	public String getStr_date() {
		return str_date;
	}

	public void setStr_date(String date) {
		this.str_date = date;
	}

	public List<Comment> getList_comments() {
		return list_comments;
	}

	public void setList_comments(List<Comment> list_comments) {
		this.list_comments = list_comments;
	}

	public boolean isIs_favorite() {
		return is_favorite;
	}
	
	public void setIs_favorite(boolean is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getURL() {
		return url;
	}
	
	public void setURL(String url) {
		this.url = url;
	}
	
	public int getComments_count() {
		return comments_count;
	}

	public void setComments_count(int comments_count) {
		this.comments_count = comments_count;
	}

	public String getPost_description() {
		return post_description;
	}

	public void setPost_description(String post_description) {
		this.post_description = post_description;
	}

	public List<Category> getList_categories() {
		return list_categories;
	}

	public void setList_categories(List<Category> list_categories) {
		this.list_categories = list_categories;
	}

	public String getTab() {
		return this.tab;
	}

	public void setTab(String tab) {
		this.tab = tab;
	}
	
	/**
	 * Produces the same text that the cursor constructor accepts for the lazy flag.
	 */
	public String getLazy() {
		return this.lazy ? "true" : "false";
	}

	/**
	 * The output leaves out lazy, type and parentWebView.
	 */
	@Override
	public String toString() {
		return "Post [id=" + id + ", title=" + title + ", content=" + content
				+ ", medias=" + medias + ", author=" + author + ", date="
				+ date + ", str_date=" + str_date + ", list_comments=" + list_comments
				+ ", list_categories=" + list_categories + ", is_favorite="
				+ is_favorite + ", url=" + url + ", post_description="
				+ post_description + ", comments_count=" + comments_count+", tab="+tab + "]";
	}
}
