/*
 * Runs the recipe screen on srno 4 through Robolectric, with native graphics, against a fresh
 * asset database. It covers the text fields and picture, the four tabs that load a column into the
 * WebView, the favourite toggle, the note screen, the email and link shares, and the Facebook post
 * through the stub SDK. Each share is read from the chooser intent that the screen starts. The
 * Facebook test polls because the stub answers on the main queue and on a worker thread.
 */
package com.dorberia.chickenrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.Facebook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The recipe screen on recipe 4, Honey Garlic Chicken Thighs, with real pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecipeTest {
	private static final String NAME = "Honey Garlic Chicken Thighs";
	private ViewJuice_Activity recipe;

	@Before
	public void openRecipe() throws Exception {
		TestDatabase.create();
		// The recipe screen shows srno imgno + 1, so 3 opens srno 4.
		GlobalVariable.setImgno(3);
		recipe = Robolectric.buildActivity(ViewJuice_Activity.class).setup().get();
	}

	@Test
	public void readShowsTheRecipeAndEachTabLoadsItsColumn() {
		assertEquals(NAME, text(R.id.tv_name));
		// The preparation, cooking, ready and serving fields, joined by spaces.
		assertEquals("10 30 40 4", text(R.id.preparetext) + " " + text(R.id.cooktext) + " " + text(R.id.readytext) + " " + text(R.id.servetext));
		assertEquals(R.drawable.j04, shadowOf(((ImageView) recipe.findViewById(R.id.im)).getDrawable()).getCreatedFromResId());
		// The ingredients tab is loaded on opening, before any tap; tapping it again last shows
		// that a tab can load a second time.
		assertShows("ingredients");
		tapAndAssertShows(R.id.imageButtondir, "directions");
		tapAndAssertShows(R.id.imageButtonnut, "nutrition");
		tapAndAssertShows(R.id.imageButtonser, "serving");
		tapAndAssertShows(R.id.imageButtoning, "ingredients");

		// Storage, for the shared picture, is asked for on opening.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(recipe).getNextStartedActivity().getAction());
		assertEquals(Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE"),
				Arrays.asList(shadowOf(recipe).getLastRequestedPermission().requestedPermissions));
		// The ads that each tap loads fail without a network and change nothing.
		shadowOf(Looper.getMainLooper()).idle();
		// The permission request was taken off the queue above, so null here means the ads started
		// nothing more.
		assertNull(shadowOf(recipe).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}

	private void tapAndAssertShows(int tab, String column) {
		recipe.findViewById(tab).performClick();
		assertShows(column);
	}

	private void assertShows(String column) {
		WebView web = recipe.findViewById(R.id.webcontain);
		// The WebView must get the column's text from the database unchanged.
		assertEquals(TestDatabase.query("select " + column + " from checken where srno = 4"),
				shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void favouriteButtonTogglesTheFlagAndSaysSo() {
		recipe.findViewById(R.id.imageButton9).performClick();
		assertEquals("Added to Favourite ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// OK's work runs on the main queue, which must be idled before the icon and the favourite
		// list change.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.fav_act, shadowOf(((ImageView) recipe.findViewById(R.id.imageButton9)).getDrawable()).getCreatedFromResId());
		// A newly built favourite list reads the database again and finds this one recipe.
		assertEquals(1, ((ListView) Robolectric.buildActivity(FavriouteList_Activity.class).setup().get().findViewById(R.id.listfav)).getCount());

		recipe.findViewById(R.id.imageButton9).performClick();
		assertEquals("Removed from Favourite ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// OK is not pressed this time, so the flag is cleared on the tap itself.
		assertEquals("0", TestDatabase.query("select count(*) from checken where flag = 1"));
	}

	@Test
	public void noteButtonOpensTheNoteThatSavesAndClears() {
		recipe.findViewById(R.id.imageButton8).performClick();
		Intent intent = shadowOf(recipe).getNextStartedActivity();
		assertEquals(CreateNote_Activity.class.getName(), intent.getComponent().getClassName());

		// The note screen is built with the recipe screen's own intent, so it gets the same
		// extras.
		CreateNote_Activity note = Robolectric.buildActivity(CreateNote_Activity.class, intent).setup().get();
		assertEquals(NAME, ((TextView) note.findViewById(R.id.tv_name)).getText().toString());
		((EditText) note.findViewById(R.id.edit_note)).setText("Use lime juice");
		note.findViewById(R.id.btn_note).performClick();
		assertTrue(note.isFinishing());
		// Saving sets noteflag to 1 and stores the text, giving "1 Use lime juice".
		assertEquals("1 Use lime juice", TestDatabase.query("select noteflag || ' ' || note from checken where srno = 4"));
		assertEquals(1, ((ListView) Robolectric.buildActivity(NoteList_Activity.class).setup().get().findViewById(R.id.listfav)).getCount());

		// Opened again, the screen fills the edit box with the saved note.
		note = Robolectric.buildActivity(CreateNote_Activity.class, intent).setup().get();
		EditText edit = note.findViewById(R.id.edit_note);
		assertEquals("Use lime juice", edit.getText().toString());
		edit.setText("");
		note.findViewById(R.id.btn_note).performClick();
		// An empty note is stored as an empty string, not as null.
		assertEquals("", TestDatabase.query("select note from checken where srno = 4"));
	}

	@Test
	public void emailShareAttachesTheSavedPictureToTheRecipe() {
		recipe.findViewById(R.id.imageButton6).performClick();
		Intent send = sharedIntent();
		assertEquals("image/png", send.getType());
		assertEquals(NAME + " -(Fruit Juice)", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Whisk the honey, soy sauce, garlic and vinegar together."));
		File picture = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The attachment is the screen's saved picture on external storage, and it must not be
		// empty.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "IMAGE.PNG"), picture);
		assertTrue(picture.length() > 0);
	}

	@Test
	public void linkButtonRecommendsTheAppWithItsStoreLink() {
		recipe.findViewById(R.id.imageButtonlink).performClick();
		Intent send = sharedIntent();
		assertEquals("Chicken Recipes", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.dorberia.chickenrecipes"));
	}

	private Intent sharedIntent() {
		// Both shares go through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
		Intent chooser = shadowOf(recipe).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void facebookShareSignsInThenPostsTheEditedTextAndCanLogOut() throws Exception {
		// PHOTOS_DIR may already hold files from earlier runs, so only the files this post adds
		// are checked.
		Set<String> before = posts();
		recipe.findViewById(R.id.imageButton7).performClick();
		AlertDialog post = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Post on facebook", shadowOf(post).getTitle().toString());
		((EditText) ((ViewGroup) shadowOf(post).getView()).getChildAt(0)).setText(NAME + ", tried tonight");
		post.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Sign-in answers through the main queue and the post answers from a worker thread, so the
		// test waits for the toast.
		waitForToast("Posted to Facebook");

		// One post, made once signed in, of the edited text; no offer to disconnect yet.
		Set<String> added = posts();
		added.removeAll(before);
		// One post is two files: <id>.jpg and <id>.txt.
		assertEquals(2, added.size());
		for (String file : added) {
			byte[] data = Files.readAllBytes(new File(Facebook.PHOTOS_DIR, file).toPath());
			if (file.endsWith(".txt")) {
				assertEquals(NAME + ", tried tonight", new String(data, StandardCharsets.UTF_8));
			} else {
				// The picture sent decodes to a bitmap 320 pixels wide.
				assertEquals(320, BitmapFactory.decodeByteArray(data, 0, data.length).getWidth());
			}
			// Removed so that PHOTOS_DIR does not keep growing between runs.
			new File(Facebook.PHOTOS_DIR, file).delete();
		}
		assertNull(disconnectPrompt());

		// Signed in, a post whose picture is gone says so, and the app offers to delete the
		// connection: Yes logs out.
		recipe.findViewById(R.id.imageButton7).performClick();
		// With the saved picture deleted, the next post cannot send its image.
		new File(Environment.getExternalStorageDirectory(), "IMAGE.PNG").delete();
		post.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("Error during image sending"));
		disconnectPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("Disconnected from Facebook");
	}

	private static AlertDialog disconnectPrompt() {
		// All shown dialogs are searched, since the latest one need not be the prompt; the result
		// is null when the prompt was never shown.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog
					&& "Delete current Facebook connection?".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	private static Set<String> posts() {
		String[] files = Facebook.PHOTOS_DIR.list();
		// File.list gives null when the folder does not exist yet, which counts as no posts.
		return new HashSet<String>(files == null ? Arrays.<String>asList() : Arrays.asList(files));
	}

	private static void waitForToast(String text) throws InterruptedException {
		// Polls every 50 ms for up to 5 s, idling the main looper each time so that posted
		// callbacks and toasts run.
		for (int waited = 0; !ShadowToast.showedToast(text) && waited < 5000; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(text, ShadowToast.showedToast(text));
	}

	private String text(int id) {
		return ((TextView) recipe.findViewById(id)).getText().toString();
	}
}
