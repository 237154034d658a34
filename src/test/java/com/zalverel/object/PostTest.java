/*
 * Robolectric tests that build Post objects from server JSON and from a stored database row, and
 * that round-trip Image and Video lists through their stored string form. Dates are generated
 * relative to the current day, so the relative date labels can be checked against the app's string
 * resources.
 */
package com.zalverel.object;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.MatrixCursor;

import com.zalverel.android.pttalpha.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

	private Context context = RuntimeEnvironment.getApplication();

	/**
	 * Returns the date that lies the given number of days from today, in yyyy-MM-dd kk:mm:ss form.
	 * The hour is fixed at 12, and kk prints hours 1 to 24, so it shows as 12; minutes and seconds
	 * keep their current values.
	 */
	private static String daysFromToday(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, days);
		calendar.set(Calendar.HOUR_OF_DAY, 12);
		return new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.ENGLISH).format(calendar.getTime());
	}

	/**
	 * Builds one full post JSON dated the given number of days from today. The images array holds
	 * one object with all three keys, and the videos array holds two empty objects, which are
	 * counted later.
	 */
	private Post postOf(int days) throws Exception {
		return new Post(new JSONObject("{\"post_id\": 12, \"title\": \"T\", \"content\": \"C\","
				+ " \"author\": {\"id\": 7, \"name\": \"Ann\"}, \"permalink\": \"http://p/12\","
				+ " \"comments-count\": 3, \"lazy\": \"true\", \"post_type\": \"video\", \"date\": \""
				+ daysFromToday(days) + "\", \"images\": [{\"big-thumb\": {\"url\": \"b\"}, \"full\": \"f\","
				+ " \"thumb\": {\"url\": \"t\"}}], \"videos\": [{}, {}]}"), context);
	}

	@Test
	public void postFromJson() throws Exception {
		Post post = postOf(0);
		assertEquals(12, post.id);
		assertEquals("T", post.title);
		assertEquals("C", post.content);
		assertEquals("http://p/12", post.url);
		assertEquals(3, post.comments_count);
		assertTrue(post.lazy);
		assertEquals("video", post.type);
		assertEquals("7", post.author.id);
		assertEquals("Ann", post.author.name);
		assertEquals("b", post.medias.getList_images().get(0).big_thumb_url);
		assertEquals(2, post.medias.list_videos.size());
		// Expected labels: offset 0 gives date_today, offset -2 gives the date_day plural with
		// quantity and argument 2, and offset +3 gives future_date formatted with 3.
		assertEquals(context.getString(R.string.date_today), post.str_date);
		assertEquals(context.getResources().getQuantityString(R.plurals.date_day, 2, 2), postOf(-2).str_date);
		assertEquals(context.getString(R.string.future_date, 3), postOf(3).str_date);
	}

	@Test
	public void postFromStoredRow() {
		MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "post_id", "title", "content", "author",
				"permalink", "date", "image", "videos", "post_description", "categories", "comments_count", "tab", "lazy"});
		// The author column uses the form that User.decodeForSQLite reads, the image column holds
		// one plain URL, and lazy is the string false.
		Object[] row = {1, 12, "T", "C", "id=7; name=Ann", "http://p/12",
				daysFromToday(0), "http://i/1", "", "D", "", 3, "home", "false"};
		cursor.addRow(row);
		row[7] = new String("");
		cursor.addRow(row);
		cursor.moveToFirst();
		Post post = new Post(cursor, context);
		assertEquals(12, post.id);
		assertEquals("T", post.title);
		assertEquals("C", post.content);
		assertEquals("Ann", post.author.name);
		assertEquals("http://p/12", post.url);
		assertEquals("D", post.post_description);
		assertEquals(3, post.comments_count);
		assertEquals("home", post.tab);
		assertFalse(post.lazy);
		assertEquals(context.getString(R.string.date_today), post.str_date);
		assertEquals("http://i/1", post.medias.getList_images().get(0).big_thumb_url);
		assertEquals(1, post.medias.getList_images().size());
		cursor.moveToNext();
		assertTrue(new Post(cursor, context).medias.getList_images().isEmpty());
		cursor.close();
	}

	@Test
	public void imageFromJson() throws Exception {
		Image image = new Image(new JSONObject("{\"big-thumb\": {\"url\": \"b\"}, \"full\": \"f\", \"thumb\": {\"url\": \"t\"}}"));
		assertEquals("b", image.big_thumb_url);
		assertEquals("f", image.full);
		assertEquals("t", image.thumb_url);
		// A value of false for full or thumb is expected to come out as an empty string.
		image = new Image(new JSONObject("{\"big-thumb\": {\"url\": \"b\"}, \"full\": \"false\", \"thumb\": \"false\"}"));
		assertEquals("", image.full);
		assertEquals("", image.thumb_url);
	}

	@Test
	public void imagesAndVideosReadBackFromTheirStoredForm() {
		Image first = new Image("b1");
		first.full = "f1";
		// The stored form is the List toString of the objects, and decoding must keep both the
		// order and each field, including full when it is set after construction.
		List<Image> images = Image.decodeForSQLite(Arrays.asList(first, new Image("b2")).toString());
		assertEquals(2, images.size());
		assertEquals("f1", images.get(0).full);
		assertEquals("b2", images.get(1).big_thumb_url);
		Video video = new Video();
		video.video_code = "abc";
		// full_url is the base url with the code appended, and the later assertion expects it to
		// read back whole.
		video.full_url = video.url + "abc";
		List<Video> videos = Video.decodeForSQLite(Arrays.asList(video, new Video()).toString());
		assertEquals(2, videos.size());
		assertEquals("abc", videos.get(0).video_code);
		assertEquals("http://www.youtube.com/watch?feature=player_embedded&v=abc", videos.get(0).full_url);
		assertEquals(video.url, videos.get(1).url);
		// The stored form of an empty list decodes to an empty list for both types.
		assertTrue(Image.decodeForSQLite("[]").isEmpty());
		assertTrue(Video.decodeForSQLite("[]").isEmpty());
	}
}
