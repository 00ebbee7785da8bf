/*
 * Lists every checken row whose flag is 1 as a favourite, showing each stripped name with a
 * drawable looked up from its image value. Names and image values are held in parallel lists, so
 * one position indexes the adapter row, the tap handler and the long-press handler alike. A tap
 * stores the row's number in GlobalVariable and opens the juice view. A long press asks for
 * confirmation and, on OK, clears the flag in the database and reruns onCreate to rebuild the
 * list. The database is opened for loading, closed at the end of onCreate, and reopened for each
 * removal.
 */
package com.dorberia.chickenrecipes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FavriouteList_Activity extends Activity implements DialogInterface.OnClickListener
{
	ImageButton img_btn_alljuice,img_btn_fav,img_btn_note;
	ImageView im,imagejuice;
	ListView listview;
	TextView tv_name,tv_contain;
	SQLiteDatabase db = null;
	private ArrayList<String> listRecipeName,listimgname;
	private ArrayList<Integer> listImageId;
	Typeface typeface;
	List listname,listimage,list_imagename;
	String str_name,str_imagedelete,str_image;
	ListviewAdapter mAdapter;
	Cursor cur_Fav;
	String className;
	int no,imageNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favrioute_list);
		// Holds this class's simple name, which the bottom-button handlers compare against to
		// decide whether to start a screen.
		className = this.getClass().getSimpleName();
		Log.d("class name",""+className);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		img_btn_note=(ImageButton)findViewById(R.id.img_btn_addnote);
		img_btn_alljuice=(ImageButton)findViewById(R.id.img_btn_alljuice);
		img_btn_fav=(ImageButton)findViewById(R.id.img_btn_facebook);
		img_btn_fav.setImageResource(R.drawable.fav_act);
		typeface=Typeface.createFromAsset(getAssets(),"fonts/helvetica.ttf");
		listview=(ListView)findViewById(R.id.listfav);
		imagejuice=(ImageView)findViewById(R.id.imagejuice);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_name.setTypeface(typeface);
		tv_name.setText("Favourite");
		//open db
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		db = dbhelper.getWritableDatabase();
		// Only name and image are read below, and the cursor is closed once both lists are built
		// at the end of onCreate.
		cur_Fav = db.rawQuery("select name,image,flag from checken where flag=1", null);
		tv_name.setTypeface(typeface);

		listimage= new ArrayList();
		listname = new ArrayList();

		if (cur_Fav.moveToFirst()) {
			do {
				int nameindex = cur_Fav.getColumnIndex("name");
				str_name = cur_Fav.getString(nameindex).toString();
				listname.add( Html.fromHtml(str_name));

				/**GET IMAGE NAME FROM DATABASE AND STORE TO LIST listimage**/
				int imageindex = cur_Fav.getColumnIndex("image");
				str_image = cur_Fav.getString(imageindex).toString();
				listimage.add(str_image);

				System.out.println(str_name);
				System.out.println(str_image);

			}while (cur_Fav.moveToNext()); 
		}

		listRecipeName = new ArrayList<String>();

		listRecipeName.addAll(listname);
		System.out.println("size of List "+listname.size());

		for (int i = 0; i < listname.size(); i++) 
		{
		}
		// listImageId is filled in the same order as listimgname, so adapter row i pairs
		// listRecipeName.get(i) with the drawable of listimgname.get(i).
		listImageId = new ArrayList<Integer>();
		listimgname=new ArrayList<String>();
		listimgname.addAll(listimage);

		System.out.println("size of img "+listimage.size());
		for (int j = 0; j < listimage.size(); j++) 
		{
			System.out.println("img name abcd"+listimgname.get(j));
			// Drops the first character of the image value, parses the rest as a number, then pads
			// it to two digits after a j to form the drawable name: a value x3 gives 3 and looks
			// up j03. A non-numeric rest throws NumberFormatException, and a missing drawable
			// makes getIdentifier return 0.
			String imageDigits= listimgname.get(j).substring(1);
			Log.d("asdfsdfs",imageDigits);
			imageNumber=Integer.parseInt(imageDigits);
			
			//for retreiving image
			int jimageResourceID=getResources().getIdentifier("j"+String.format("%02d",imageNumber), "drawable",getPackageName());
			listImageId.add(jimageResourceID);

		}

		mAdapter= new ListviewAdapter(this,listRecipeName,listImageId);
		listview.setAdapter(mAdapter);
		// The empty view is shown in place of the list when no row has flag 1.
		listview.setEmptyView(findViewById(R.id.emptyText));
		TextView tv = (TextView)findViewById(R.id.emptyText);
		tv.setTypeface(typeface);
		tv.setText("You have not Added Any Juice to Favourite List");

		//open selected item
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id)
			{
				Intent i= new Intent(FavriouteList_Activity.this, ViewJuice_Activity.class);
				// Parses the image value the same way as the loading loop and stores one less,
				// because the note screen adds one back when it reads this number to query srno:
				// digits 05 store 4.
				String imageDigits= listimgname.get(pos).substring(1);
				Log.d("ABCD",imageDigits);
				int number =Integer.parseInt(imageDigits);
				GlobalVariable.setImgno(number-1);
				System.out.println(listimage.get(pos));
				finish();
				startActivity(i);
			}
		});
		//Delete item
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,long id)
			{
				// The chosen image value is kept in a field because the dialog's OK callback,
				// onClick below, gets no list position. Only one pending removal is held at a
				// time.
				str_imagedelete = "" +listimage.get(position);
				alertbox(""+listname.get(position),"Are you sure to Remove from Favourite List ?");
				return true;
			}
		});

		//home page
		img_btn_alljuice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// For this class, className is FavriouteList_Activity. So this button and the note
				// button always start their screen, while the favourites button below never does.
				if(!className.equals("HealthyJuice_Activity")){
					Intent i= new Intent(FavriouteList_Activity.this.getApplicationContext(), HealthyJuice_Activity.class);
					startActivity(i);
				}
			}	
		});

		//note list
		img_btn_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(!className.equals("NoteList_Activity")){
					Intent i= new Intent(FavriouteList_Activity.this.getApplicationContext(), NoteList_Activity.class);
					startActivity(i);
				}
			}	
		});

		//Favoriote List

		img_btn_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!className.equals("FavriouteList_Activity"))
				{
					Intent i= new Intent(FavriouteList_Activity.this.getApplicationContext(),FavriouteList_Activity.class);
					startActivity(i);
				}
			}	
		});
		// The lists already hold every value the listeners need, so the cursor and database can be
		// closed here. A removal opens a fresh connection.
		cur_Fav.close();
		db.close();
	}

	protected void alertbox(String title, String mymessage) 
	{
		// The activity itself is the OK listener, so the positive button runs onClick below. The
		// message view is looked up only after show(), once the dialog has built it.
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setPositiveButton(android.R.string.ok, this).setMessage(mymessage).show(); 
		TextView textView = (TextView) dialog.findViewById(android.R.id.message);
		dialog.setCancelable(true); textView.setTypeface(typeface);   
	}  

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.note_list_, menu);
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		db = dbhelper.getWritableDatabase();
		// Clears the flag on every row whose image equals the long-pressed value, so rows sharing
		// that image leave the list together.
		String sql = "UPDATE checken SET flag=0  where image = '"+str_imagedelete+"' ";
		db.execSQL(sql);
		db.close();
		// Rerunning onCreate with an empty Bundle resets the layout, requeries the favourite rows,
		// and rebuilds the adapter and listeners, so the removed row disappears.
		this.onCreate(new Bundle());

	}

	private void btn_disable()
	{
		img_btn_alljuice.setEnabled(false);
		img_btn_fav.setEnabled(false);
		img_btn_note.setEnabled(false);
	}

	public void btn_img()
	{
		// Resets the three bottom buttons to their note, all and fav drawables.
		img_btn_note.setImageResource(R.drawable.note);
		img_btn_alljuice.setImageResource(R.drawable.all);
		img_btn_fav.setImageResource(R.drawable.fav);
	}

	@Override
	public void onBackPressed()
	{
		// Closes this screen and opens HealthyJuice_Activity in place of returning to the screen
		// below.
		finish();
		Intent i= new Intent(FavriouteList_Activity.this,HealthyJuice_Activity.class);
		startActivity(i);	
		super.onBackPressed();
	}
}
