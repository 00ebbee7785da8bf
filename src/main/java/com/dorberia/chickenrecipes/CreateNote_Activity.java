/*
 * Shows and saves the note for one row of the checken table. The row number is GlobalVariable's
 * shared image number plus one; that row's name and stored note are read into a header and an
 * editable field, and the save button writes the edited text back. The database handle opened in
 * onCreate is captured by the save listener and closed when the save ends. Each of the three
 * bottom buttons re-enables all of them, disables itself, opens another screen and closes this
 * one.
 */
package com.dorberia.chickenrecipes;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CreateNote_Activity extends Activity{
	ImageButton btn_note_save,img_btn_alljuice,img_btn_fav,img_btn_note;
	TextView tv_name;
	EditText edit_note;
	int no;
	Cursor cur_view_foodinfo,note_cursor;
	Typeface typeface;
	String str_note;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_note);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		tv_name=(TextView)findViewById(R.id.tv_name);
		edit_note=(EditText)findViewById(R.id.edit_note);
		btn_note_save=(ImageButton)findViewById(R.id.btn_note);
		img_btn_note=(ImageButton)findViewById(R.id.img_btn_addnote);
		img_btn_alljuice=(ImageButton)findViewById(R.id.img_btn_alljuice);
		img_btn_fav=(ImageButton)findViewById(R.id.img_btn_facebook);
		typeface=Typeface.createFromAsset(getAssets(),"fonts/helvetica.ttf");
		tv_name.setTypeface(typeface);
		edit_note.setTypeface(typeface);
		tv_name.setText("");

		final DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		final SQLiteDatabase db = dbhelper.getWritableDatabase();
		no = GlobalVariable.getImgno();
		// The stored number is one less than srno because the favourites list stores the parsed
		// number minus one, so a stored 4 queries srno 5. If nothing has set it, unboxing the null
		// Integer throws a NullPointerException.
		no=no+1;
		try {
			// LIKE without wildcards compares the whole text of srno. If several rows matched, the
			// loop leaves the last row's name and note on screen. A query error is only printed,
			// and the fields stay empty.
			note_cursor = db.rawQuery("select image,name,note,noteflag from checken where srno like '"+no+"'", null);
			if (note_cursor.moveToFirst()) {
				do {
					int noteindex = note_cursor.getColumnIndex("note");
					int nameindex = note_cursor.getColumnIndex("name");
					String note = note_cursor.getString(noteindex);
					String str_name = note_cursor.getString(nameindex);
					// Html.fromHtml strips markup from the stored name, and the concatenation
					// turns the result into plain text.
					tv_name.setText(""+ Html.fromHtml(str_name));
					edit_note.setText(note);
				} while (note_cursor.moveToNext()); 
			}
		} catch (Exception e){
			System.out.println(e.getMessage());
		}  
		
		btn_note_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{

				try{
				btn_note_save.setImageResource(R.drawable.done_act);
				String str_edit = edit_note.getText().toString();
				// An empty note clears the stored text but leaves noteflag unchanged, while the
				// next branch sets noteflag to 1 only for non-empty text. The two tests exclude
				// each other, so one update runs per tap.
				if(str_edit.length()==0){
					String sql = "UPDATE checken SET  note = ? where srno = '"+no+"' ";
					db.execSQL(sql, new Object[]{str_edit});
					finish();	
				}

				if(str_edit.length()!=0)
				{
					String sql = "UPDATE checken  SET noteflag= 1, note = ? where srno = '"+no+"' ";
					db.execSQL(sql, new Object[]{str_edit});
					finish();
				}
				} catch(Exception e)
				{
					System.out.println("this is error -- > "+e.getMessage());
				}finally {
					// Runs after the update or after an error, so the cursor and the database
					// opened in onCreate are released whichever way the save ends.
					note_cursor.close();
					db.close();
				}
			}
		});


		img_btn_alljuice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-enables all three bottom buttons first, then disables this one so the tapped
				// button cannot start its screen again.
				btn_enable();
				img_btn_alljuice.setClickable(false);
				img_btn_alljuice.setEnabled(false);
				Intent i= new Intent( CreateNote_Activity.this,HealthyJuice_Activity.class);
				startActivity(i);
				finish();
			}	
		});

		img_btn_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_enable();
				img_btn_note.setClickable(false);
				img_btn_note.setEnabled(false);
				finish();
				Intent i= new Intent(CreateNote_Activity.this, NoteList_Activity.class);
				finish();
				startActivity(i);
			}	
		});


		img_btn_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_enable();
				finish();
				img_btn_fav.setClickable(false);
				img_btn_fav.setEnabled(false);
				Intent i= new Intent( CreateNote_Activity.this,FavriouteList_Activity.class);
				startActivity(i);
			}	
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.create_note_, menu);
		return true;
	}

	private void btn_enable()
	{
		img_btn_alljuice.setEnabled(true);
		img_btn_fav.setEnabled(true);
		img_btn_note.setEnabled(true);
	}


}
