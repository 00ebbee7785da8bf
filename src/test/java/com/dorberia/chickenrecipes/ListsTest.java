/*
 * Drives the three list screens with Robolectric against the asset's five recipes. It covers the
 * main list's rows and tap; the favourite and note lists' tap, long-press removal and empty
 * message; and each screen's navigation buttons and back key. Every check of a started screen
 * reads Robolectric's queue of started intents, which getNextStartedActivity empties one intent at
 * a time.
 */
package com.dorberia.chickenrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	@Before
	public void createDatabase() throws Exception {
		// Each test first builds the checken table that every screen reads.
		TestDatabase.create();
	}

	@Test
	public void mainListShowsEveryRecipeAndOpensTheTappedOne() {
		HealthyJuice_Activity main = Robolectric.buildActivity(HealthyJuice_Activity.class).setup().get();
		ListView list = main.findViewById(R.id.listfav);
		assertEquals(5, list.getCount());
		// A null convertView makes the adapter inflate a fresh row for position 2, the third
		// recipe by srno.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Chicken Noodle Soup", ((TextView) row.findViewById(R.id.tv_row)).getText().toString());
		assertEquals(R.drawable.j03, shadowOf(((ImageView) row.findViewById(R.id.img_row)).getDrawable()).getCreatedFromResId());

		// Row 2 holds image "j03", so the click stores 3 - 1 = 2.
		list.performItemClick(row, 2, 2);
		assertOpened(main, ViewJuice_Activity.class);
		assertEquals(Integer.valueOf(2), GlobalVariable.getImgno());
	}

	@Test
	public void favouritesListOpensRemovesAndShowsItsEmptyText() throws Exception {
		TestDatabase.exec("UPDATE checken SET flag = 1 WHERE srno IN (2, 4)");
		checkList(FavriouteList_Activity.class, "flag", "You have not Added Any Juice to Favourite List");
	}

	@Test
	public void notesListOpensRemovesAndShowsItsEmptyText() throws Exception {
		TestDatabase.exec("UPDATE checken SET noteflag = 1, note = 'more garlic' WHERE srno IN (2, 4)");
		checkList(NoteList_Activity.class, "noteflag", "You have not added any note yet");
	}

	/** Rows 2 and 4 are flagged: a tap opens row 4, then two long presses with OK empty the list. */
	private static void checkList(Class<? extends Activity> type, String flag, String emptyText) {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		ListView list = screen.findViewById(R.id.listfav);
		assertEquals(2, list.getCount());
		assertEquals("Chicken Curry", list.getItemAtPosition(0).toString());

		// Position 1 is srno 4, so the recipe screen is given 4 - 1 = 3; no row view is passed to
		// the click.
		list.performItemClick(null, 1, 1);
		assertOpened(screen, ViewJuice_Activity.class);
		assertEquals(Integer.valueOf(3), GlobalVariable.getImgno());

		removeFirst(screen);
		// After OK, the flag of srno 2 reads 0 in the database, not only on screen.
		assertEquals("0", TestDatabase.query("select " + flag + " from checken where srno = 2"));
		list = screen.findViewById(R.id.listfav);
		assertEquals(1, list.getCount());
		assertEquals("Honey Garlic Chicken Thighs", list.getItemAtPosition(0).toString());

		removeFirst(screen);
		// With no flagged row left, the screen's own empty message shows instead of rows.
		TextView empty = screen.findViewById(R.id.emptyText);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(emptyText, empty.getText().toString());
	}

	private static void removeFirst(Activity screen) {
		ListView list = screen.findViewById(R.id.listfav);
		// The long-click listener is called directly with no row view; it asks for confirmation in
		// a dialog titled with that row's name.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(list.getItemAtPosition(0).toString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what OK posted to the main thread, so the database and the list are updated before
		// the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void navigationButtonsAndBackLeadToTheirScreens() throws Exception {
		HealthyJuice_Activity main = Robolectric.buildActivity(HealthyJuice_Activity.class).setup().get();
		// null means a screen's button for itself starts nothing.
		assertButtonOpens(main, R.id.img_btn_alljuice, null);
		assertButtonOpens(main, R.id.img_btn_addnote, NoteList_Activity.class);
		assertButtonOpens(main, R.id.img_btn_facebook, FavriouteList_Activity.class);

		NoteList_Activity notes = Robolectric.buildActivity(NoteList_Activity.class).setup().get();
		assertButtonOpens(notes, R.id.img_btn_alljuice, HealthyJuice_Activity.class);
		assertButtonOpens(notes, R.id.img_btn_addnote, null);
		assertButtonOpens(notes, R.id.img_btn_facebook, FavriouteList_Activity.class);

		FavriouteList_Activity favourites = Robolectric.buildActivity(FavriouteList_Activity.class).setup().get();
		assertButtonOpens(favourites, R.id.img_btn_alljuice, HealthyJuice_Activity.class);
		assertButtonOpens(favourites, R.id.img_btn_addnote, NoteList_Activity.class);
		assertButtonOpens(favourites, R.id.img_btn_facebook, null);

		// The note screen reads GlobalVariable when it is created, so the value is set first; 0 is
		// srno 1.
		GlobalVariable.setImgno(0);
		CreateNote_Activity note = Robolectric.buildActivity(CreateNote_Activity.class).setup().get();
		assertButtonOpens(note, R.id.img_btn_alljuice, HealthyJuice_Activity.class);
		assertButtonOpens(note, R.id.img_btn_addnote, NoteList_Activity.class);
		assertButtonOpens(note, R.id.img_btn_facebook, FavriouteList_Activity.class);

		ViewJuice_Activity recipe = Robolectric.buildActivity(ViewJuice_Activity.class).setup().get();
		for (Activity screen : new Activity[] {notes, favourites, recipe}) {
			// Back on the note list, the favourites and a recipe all lead to the main list.
			screen.onBackPressed();
			assertOpened(screen, HealthyJuice_Activity.class);
		}
	}

	private static void assertButtonOpens(Activity screen, int button, Class<? extends Activity> expected) {
		screen.findViewById(button).performClick();
		if (expected == null) {
			// Each click's intent is consumed here, so the next button's check sees only its own
			// intent.
			assertNull(shadowOf(screen).getNextStartedActivity());
		} else {
			assertOpened(screen, expected);
		}
	}

	private static void assertOpened(Activity screen, Class<? extends Activity> expected) {
		assertEquals(expected.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
