/*
 * Loads every recipe's name and picture from the checken table into two parallel lists and hands
 * them to ListviewAdapter. On a tap it stores the tapped recipe's number in GlobalVariable and
 * then starts ViewJuice_Activity. The database is read once in onCreate and then closed, so the
 * list does not follow later changes until the screen is created again. Three bottom buttons start
 * the main, note and favourite lists, except the one whose class name matches this screen.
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
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main list: every recipe in srno order. A tap opens that recipe in ViewJuice_Activity.
 */
public class HealthyJuice_Activity extends Activity {
	ListviewAdapter mAdapter;
	ImageButton img_btn_note,img_btn_fav,img_btn_alljuice;
	TextView tv_name;
	SQLiteDatabase db = null;
	Cursor cur_Juice;
	private ArrayList<String> listRecipeName;
	private ArrayList<Integer> listImageId;
	private ArrayList<String> listimgname;
	/**
	 * Left raw so that the Spanned values of Html.fromHtml can go in. addAll then moves them into
	 * listRecipeName with no run-time type check, and ListviewAdapter reads them as CharSequence.
	 */
	List listname;
	String className;
	Typeface typeface;
	ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favrioute_list);

		// Here it is always "HealthyJuice_Activity", so the all-recipes button below starts
		// nothing.
		className=this.getClass().getSimpleName();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		img_btn_note=(ImageButton)findViewById(R.id.img_btn_addnote);
		img_btn_alljuice=(ImageButton)findViewById(R.id.img_btn_alljuice);
		img_btn_fav=(ImageButton)findViewById(R.id.img_btn_facebook);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/helvetica.ttf");
		listview=(ListView)findViewById(R.id.listfav);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_name.setTypeface(typeface);
		tv_name.setText(R.string.app_name);
		DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());
		// The checken table exists only once DataBaseHelper.createDatabase has run; without that,
		// the query below fails for want of the table.
		db = dbhelper.getWritableDatabase();
		cur_Juice=db.rawQuery("select name,image from checken order by srno",null);

		listname = new ArrayList<String>();
		listRecipeName = new ArrayList<String>();
		listImageId = new ArrayList<Integer>();
		listimgname = new ArrayList<String>();
		if (cur_Juice.moveToFirst()) {
			do {
				listname.add(Html.fromHtml(cur_Juice.getString(cur_Juice.getColumnIndex("name"))));
				String str_image=cur_Juice.getString(cur_Juice.getColumnIndex("image"));
				listimgname.add(str_image);
				// image names look like "j05"; the drawable of the same number is shown
				int imageNumber = Integer.parseInt(str_image.substring(1));
				// Worked example: image "j3" gives 3, which "%02d" formats as "03", so the
				// drawable is j03; "j12" gives j12. A suffix that is not a number throws, and a
				// name with no matching drawable gives id 0.
				listImageId.add(getResources().getIdentifier("j"+String.format("%02d", imageNumber), "drawable", getPackageName()));
			} while (cur_Juice.moveToNext());
		}
		listRecipeName.addAll(listname);
		cur_Juice.close();
		db.close();

		mAdapter = new ListviewAdapter(HealthyJuice_Activity.this,listRecipeName,listImageId);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i=new Intent(HealthyJuice_Activity.this,ViewJuice_Activity.class);
				// For "j05" the recipe screen reads srno 5 from the stored 4.
				int number=Integer.parseInt(listimgname.get(position).substring(1));
				// The recipe is found by its image name, not by the row position, so rows need not
				// line up with srno. For "j03" at position 2, the stored value is 2.
				GlobalVariable.setImgno(number-1);
				startActivity(i);
			}
		});
		img_btn_alljuice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!(className.equals("HealthyJuice_Activity"))){
					startActivity(new Intent(getApplicationContext(),HealthyJuice_Activity.class));
				}
			}
		});
		img_btn_note.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!(className.equals("NoteList_Activity"))){
					startActivity(new Intent(getApplicationContext(),NoteList_Activity.class));
				}
			}
		});
		img_btn_fav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!(className.equals("FavriouteList_Activity"))){
					startActivity(new Intent(getApplicationContext(),FavriouteList_Activity.class));
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
